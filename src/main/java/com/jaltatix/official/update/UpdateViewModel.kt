package com.jaltatix.official.update

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jaltatix.official.Model.ProgressBarData

class UpdateViewModel (application: Application) : AndroidViewModel(application) {
    val progressLiveData = MutableLiveData<ProgressBarData>()
}
