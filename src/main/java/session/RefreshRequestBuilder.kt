package session

import com.bralatro.mobile.android.invest.data.session.RefreshTokenRequestDTO
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import t7.OrderMappers

class RefreshRequestBuilder(private val tokens: SessionTokensDTO, private val job: TokenRefreshJob) {
    fun build() =
        RefreshTokenRequestDTO(tokens.refreshToken).let {
            OrderMappers.adapter(job.moshi, RefreshTokenRequestDTO::class.java).e(it)
        }
}
