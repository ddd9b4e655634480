/*
 * Loads planet community data and exposes it to observers through LiveData. fetchCommunityData
 * subscribes to the repository and posts the result, while failures are only logged.
 */
package com.jaltatix.official.community.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Model.PlanetCommunityData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.api.PlanetCommunityRepository
import com.jaltatix.official.cells.BaseObserver

class PlanetCommunityViewModel(application: Application) : AndroidViewModel(application) {

    // LiveData of the community data
    val communityData = MutableLiveData<PlanetCommunityData>()

    init {
        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }

    fun fetchCommunityData() {
        // The fetch is skipped only when a value already exists, so each call made before the
        // first result arrives starts a new request.
        if (communityData.value != null) return

        PlanetCommunityRepository.fetchCommunity().subscribe(object : BaseObserver<PlanetCommunityData>()
        {
            override fun handleNext(data: PlanetCommunityData) {
                // postValue can be called from any thread, and LiveData delivers the value to
                // observers on the main thread.
                communityData.postValue(data)
            }

            // communityData is left unchanged here, so a later call to fetchCommunityData tries
            // again.
            override fun handleError(e: Throwable) {
                Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message)
            }
        })
    }
}
