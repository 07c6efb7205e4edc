package session

import com.bralatro.mobile.android.invest.data.session.JwtPayload
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import org.threeten.bp.temporal.ChronoUnit

class SessionTokenRepository(
    userCoroutineScope: UserCoroutineScope,
    val moshi: Moshi,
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
            return Instant.now().until(Instant.ofEpochSecond(payload.expiredAt, 0), ChronoUnit.MINUTES) < 1L
        }
    }

    // 10 minutes in milliseconds
    val longExpiryWindow by lazy {
        val duration = Duration.ofSeconds(Math.multiplyExact(60L, 10L), 0)
        Math.addExact(Math.multiplyExact(1000L, duration.seconds), duration.nano / 1000000L)
    }

    // 2 minutes in milliseconds
    val shortExpiryWindow by lazy {
        val duration = Duration.ofSeconds(Math.multiplyExact(60L, 2L), 0)
        Math.addExact(Math.multiplyExact(1000L, duration.seconds), duration.nano / 1000000L)
    }

    val sessionState = MutableStateFlow<Pair<SessionTokensDTO, JwtPayload?>>(SessionTokensDTO.EMPTY to null)

    /**
     * Started eagerly, so value follows sessionState even when nothing collects tokens.
     */
    val tokens: StateFlow<SessionTokensDTO> = sessionState
        .map { it.first }
        .stateIn(userCoroutineScope, SharingStarted.Eagerly, SessionTokensDTO.EMPTY)

    /**
     * Replays the latest flags, so a late subscriber (a flag read with first() while another flag is
     * observed) gets them at once; states without a payload or flags are skipped.
     */
    val audiences: SharedFlow<List<String>> = sessionState
        .mapNotNull { it.second?.featureFlags }
        .shareIn(userCoroutineScope, SharingStarted.WhileSubscribed(5000), replay = 1)

    fun isSessionValid(): Boolean {
        val value = sessionState.value
        // Both checks are needed, since an expired session can still hold a non-blank access
        // token.
        return value.first.accessToken.isNotBlank() && !isExpired(value.second)
    }

}
