package session

import com.bralatro.mobile.android.invest.data.session.JwtPayload
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import g1.g_2
import gr.c_2
import gr.d_2
import kk.e0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kr.b_2

class SessionTokenRepository(
    userCoroutineScope: UserCoroutineScope,
    val moshi: e0_2,
) {
    companion object {
        // A token counts as expired when less than one minute is left before its expiry
        @JvmStatic
        fun isExpired(payload: JwtPayload?): Boolean {
            // A missing payload counts as not expired, so validity then rests on the access token
            // alone.
            if (payload == null) {
                return false
            }
            return d_2.u().l(d_2.s(0, payload.expiresAt), b_2.MINUTES) < 1L
        }
    }

    // 10 minutes in milliseconds
    val longExpiryWindow by lazy {
        val duration = c_2.a(0, g_2.o(60, 10L))
        g_2.n(g_2.o(1000, duration.b), duration.c / 1000000)
    }

    // 2 minutes in milliseconds
    val shortExpiryWindow by lazy {
        val duration = c_2.a(0, g_2.o(60, 2L))
        g_2.n(g_2.o(1000, duration.b), duration.c / 1000000)
    }

    val sessionState = MutableStateFlow<Pair<SessionTokensDTO, JwtPayload?>>(SessionTokensDTO.EMPTY to null)

    /**
     * Started eagerly, so value follows sessionState even when nothing collects tokens.
     */
    val tokens: StateFlow<SessionTokensDTO> = sessionState
        .map { it.first }
        .stateIn(userCoroutineScope, SharingStarted.Eagerly, SessionTokensDTO.EMPTY)

    /**
     * No replay: a late subscriber waits for the next change, and states without a payload or
     * flags are skipped.
     */
    val audiences: SharedFlow<List<String>> = sessionState
        .mapNotNull { it.second?.featureFlags }
        .shareIn(userCoroutineScope, SharingStarted.WhileSubscribed(5000))

    fun isSessionValid(): Boolean {
        val value = sessionState.value
        // Both checks are needed, since an expired session can still hold a non-blank access
        // token.
        return value.first.accessToken.isNotBlank() && !isExpired(value.second)
    }

}
