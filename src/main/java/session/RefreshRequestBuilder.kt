/*
 * Builds the JSON body of a token refresh request from the held refresh token.
 */
package session

import com.bralatro.mobile.android.invest.data.session.RefreshTokenRequestDTO
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO

class RefreshRequestBuilder(private val tokens: SessionTokensDTO, private val job: TokenRefreshJob) {
    fun build() =
        RefreshTokenRequestDTO(tokens.refreshToken).let {
            // Uses the Moshi instance exposed by the given TokenRefreshJob.
            job.moshi.adapter(RefreshTokenRequestDTO::class.java).toJson(it)
        }
}
