/*
 * Decodes an OkHttp response body into session tokens with Moshi, closing the body afterward.
 */
package session

import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import com.squareup.moshi.Moshi
import okhttp3.Response

class SessionTokensParser(private val moshi: Moshi, private val response: Response) {
    fun parse() = response.body!!.use { moshi.adapter(SessionTokensDTO::class.java).fromJson(it.source()) }
}
