/*
 * Stores the account parsed from a server response. readResponse and readBody read the body text,
 * pass it to parseAccount, and return the text unchanged. parseAccount takes a token string from
 * the JSON, hands it to PlanetApplication, decodes it with JwtParser and maps one nested object to
 * AccountData with Gson.
 */
package com.jaltatix.official.cells

import com.jaltatix.official.Model.AccountData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.JwtParser
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

object AccountLoader {
    /**
     * Stays null until the first successful parse, and a failed parse keeps the previous value.
     */
    private var accountData: AccountData? = null
    fun getAccountData(): AccountData? {
        return accountData
    }

    @Throws(IOException::class)
    fun readBody(body: ResponseBody?): String {
        // OkHttp bodies can be read only once, so callers must use the returned text. A missing
        // body gives an empty string, which JSONObject rejects, so the stored account is left as
        // it was.
        val responseBody = body?.string() ?: ""
        parseAccount(responseBody)
        return responseBody
    }




    @Throws(IOException::class)
    fun readResponse(response: Response<ResponseBody>): String {
        return readBody(response.body())
    }

    fun parseAccount(s: String) {
        try {
            val json = JSONObject(s)
            val value =
                json.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            if (value.isNotEmpty()) {
                (PlanetApplication.get() as PlanetApplication).setValue(value)
                val accObj =
                    JwtParser.parseJwt(value).getJSONObject(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                accountData = Gson().fromJson(accObj.toString(), AccountData::class.java)
            }
        } catch (_: Exception) {
        }
    }

}
