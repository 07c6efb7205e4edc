package session

import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import cq.f0_2
import kk.e0_2
import t7.OrderMappers

class SessionTokensParser(private val moshi: e0_2, private val response: f0_2) {
    /**
     * Throws when response.h is null, and the parse result may be null.
     */
    fun parse() = OrderMappers.adapter(moshi, SessionTokensDTO::class.java).a(response.h!!.f())
}
