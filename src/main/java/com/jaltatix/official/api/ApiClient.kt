/*
 * Builds the app's shared HTTP plumbing and runs each JSON request through a token check. Two
 * Retrofit instances share one OkHttp client with a 30-second connect timeout and no connection
 * retry: one decodes scalar bodies and the other uses Gson. A third Retrofit instance sits on a
 * separate client that retries connections and adds RetryInterceptor(3). request first calls
 * isTokenExpired; if the stored account is missing or past its expiry, it calls the auth endpoint
 * with a time-signed URL before the real call, and otherwise it makes the header-authenticated
 * call directly. In both cases the body is read, logged under a non-blank key, parsed with Gson,
 * passed to the callback on the main thread and emitted.
 */
package com.jaltatix.official.api

import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper
import com.jaltatix.official.tools.PrefsStore

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Shared by retrofit and plainRetrofit; failed connections are not retried here, unlike
     * authClient.
     */
    private val client: OkHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .build()

    /**
     * The scalars converter lets service methods take or return raw strings; service is the only
     * user of this private instance.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .client(client)
        .build()

    private val plainRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()

    /**
     * Created once when the object initializes, whereas plainService and authService build a new
     * proxy on every read.
     */
    val service: PageApi = retrofit.create(PageApi::class.java)

    /**
     * Retries happen at two layers: OkHttp's own connection-failure retry and RetryInterceptor,
     * which is given a count of 3.
     */
    private val authClient: OkHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor(RetryInterceptor(3))
        .build()

    private val authRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(authClient)
        .build()

    val plainService: PageApi
        get() = plainRetrofit.create(PageApi::class.java)

    val authService: PageApi
        get() = authRetrofit.create(PageApi::class.java)

    /**
     * Rebuilt on every read, so the second header carries the token ApiHelper derives at call
     * time; the cast requires the application context to be a PlanetApplication.
     */
    val authHeaders: Map<String, String>
        get() {
            val app = PlanetApplication.context as PlanetApplication
            return mapOf(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) to StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) to ApiHelper.getToken(PlanetApplication.context, app.getValue())
            )
        }

    // The services and headers above under the Java getter names their callers use
    @JvmName("serviceOf") fun getService() = service
    @JvmName("plainServiceOf") fun getPlainService() = plainService
    @JvmName("authServiceOf") fun getAuthService() = authService
    @JvmName("authHeadersOf") fun getAuthHeaders() = authHeaders

    fun buildSignedUrl(path: String): String {
        // Whole Unix seconds as text; for example, 1700000000123 ms becomes "1700000000".
        val epoch = (System.currentTimeMillis() / 1000).toString()
        return buildUrl(path, epoch)
    }

    fun buildUrl(path: String, epoch: String): String {
        // Reading cachedToken here may load the token from preferences on first use.
        return ApiHelper.getUrl(PlanetApplication.context, epoch, cachedToken, path)
    }

    /**
     * Loaded lazily from PrefsStore and written through on every set. Setting null stores an empty
     * string, so the next read reloads and returns "" rather than null.
     */
    var cachedToken: String? = null
        get() {
            if (field == null) {
                val ps = PrefsStore.getLazyInstance()
                val tokenKey = PrefsStore.ConstantsHolder.tokenKey()
                field = ps.getPreference(tokenKey, "")
            }
            return field
        }
        set(value) {
            field = value
            val ps = PrefsStore.getLazyInstance()
            val tokenKey = PrefsStore.ConstantsHolder.tokenKey()
            ps.putPreference(tokenKey, value ?: "")
        }

    fun <T> fetch(path: String, type: Class<T>): Observable<T> {
        // An empty key means nothing is logged, and the callback does nothing.
        return request(path, type, "") { _: T -> }
    }

    fun <T> request(path: String, type: Class<T>, key: String, callback: (T) -> Unit): Observable<T> {
        return if (isTokenExpired()) {
            // The auth endpoint is called first; the actual request follows with the auth headers.
            val epoch = (System.currentTimeMillis() / 1000).toString()
            val baseUrl = buildUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), epoch)
            val signedUrl = baseUrl + ApiHelper.getAuthorization(PlanetApplication.context, epoch)
            // The auth response body is read and discarded; the real request only starts once this
            // call emits.
            authService.fetchHtml(signedUrl)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    AccountLoader.readBody(response)
                    authService.fetchWithHeaders(path, authHeaders)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    val html = AccountLoader.readBody(response)
                    if (!key.isBlank()) LogHelper.log(key, html)
                    // A new Gson is made for each response; a body that cannot be parsed into type
                    // reaches subscribers as onError.
                    val parsed = com.google.gson.Gson().fromJson(html, type)
                    callback(parsed)
                    parsed
                }
        } else {
            // Only this branch puts a 30-second timeout on the whole call.
            authService.fetchWithHeaders(path, authHeaders)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { response ->
                    val html = AccountLoader.readBody(response)
                    if (!key.isBlank()) LogHelper.log(key, html)
                    val parsed = com.google.gson.Gson().fromJson(html, type)
                    callback(parsed)
                    parsed
                }
        }
    }

    fun <T> fetchWithCallback(path: String, type: Class<T>, callback: (T) -> Unit): Observable<T> {
        return request(path, type, "", callback)
    }

    fun isTokenExpired(): Boolean {
        // No stored account counts as expired.
        AccountLoader.getAccountData() ?: return true
        // Now in whole seconds is compared with exp; for example, with now 1000, an exp of 999 is
        // expired and an exp of 1000 is not. If exp can't be read, the -600 fallback makes any
        // positive now expired.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val exp = AccountLoader.getAccountData()?.exp ?: -600
        return now > exp
    }
}
