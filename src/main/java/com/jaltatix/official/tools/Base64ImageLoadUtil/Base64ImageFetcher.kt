/*
 * Glide data fetcher that turns a model string into image bytes. It sends the string to
 * ApiClient's fetchHtml, removes every match of a decoded pattern from the response body,
 * Base64-decodes the rest and hands Glide the bytes wrapped in a ByteBuffer. Work runs on the io
 * scheduler, and results arrive on the main thread. The subscription is kept in disposable so that
 * Glide's cleanup or cancel can stop it. Failures are reported to Glide and logged together with
 * the model string.
 */
package com.jaltatix.official.tools.Base64ImageLoadUtil

import android.annotation.SuppressLint
import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.api.ApiClient
import com.jaltatix.official.tools.EventLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer

class Base64ImageFetcher(private val base64Data: String) : DataFetcher<ByteBuffer> {

    private var disposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // base64Data is sent as the request argument; the Base64 payload itself comes from the
        // response body.
        ApiClient.getService().fetchHtml(base64Data)
            .map { response ->
                val body = response.string()
                val base64WithoutPrefix = body.replace(
                    Regex(StringDecryptor.decode(
                        byteArrayOf(),
                        byteArrayOf())), "")
                // Invalid Base64 makes decode throw IllegalArgumentException inside map, and that
                // lands in onError.
                Base64.decode(base64WithoutPrefix, Base64.DEFAULT)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : io.reactivex.Observer<ByteArray> {
                override fun onSubscribe(d: Disposable) {
                    setDisposable(d)
                }

                override fun onNext(data: ByteArray) {
                    callback.onDataReady(ByteBuffer.wrap(data))
                }

                override fun onError(e: Throwable) {
                    // Glide receives a new Exception; the original error appears only in the
                    // logged message.
                    callback.onLoadFailed(Exception(StringDecryptor.decode(byteArrayOf(), byteArrayOf())))
                    EventLogger.warn(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message+""+getBase64Data())
                }

                override fun onComplete() {}
            })
    }

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * cleanup and cancel both dispose the subscription at most once, skipping a missing or
     * already-disposed one.
     */
    override fun cleanup() {
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    override fun cancel() {
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        // REMOTE marks the bytes as coming from the network, which Glide uses when it decides what
        // to keep in its disk cache.
        return DataSource.REMOTE
    }

    fun getBase64Data(): String {
        return base64Data
    }
}
