/*
 * Exposes one Boolean flow per feature, built from the session's audience set, after loading
 * per-flag overrides from the default shared preferences into a state flow. The env of the current
 * session token is read once at construction and appended only to the price-plan key. Each flag
 * flow combines the override states with the audiences, so it emits again whenever either of them
 * changes.
 */
package session

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import preferences.ILocalSettingsPreferences

class FeatureFlagProvider(
    context: Context,
    protected val sessionTokenRepository: SessionTokenRepository
) : ILocalSettingsPreferences {
    /**
     * Holds one entry per FeatureFlag value and is filled once in init.
     */
    private val featureStates = MutableStateFlow<List<FeatureState>>(listOf())

    val pricePlans: Flow<Boolean>
    val userFeedbackV2: Flow<Boolean>
    val limitOrdersAndOrdersRefactor: Flow<Boolean>
    val accountCharting: Flow<Boolean>
    override val showDiscoverPage: Flow<Boolean>
    val transfers: Flow<Boolean>
    val cyreTix: Flow<Boolean>
    val pushNotifications: Flow<Boolean>
    val solreDor: Flow<Boolean>
    val mutualFunds: Flow<Boolean>
    val euroWallet: Flow<Boolean>
    val accountRestructuring: Flow<Boolean>
    val cashInterest: Flow<Boolean>
    val premium: Flow<Boolean>

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // A key that was never stored gives null, while a stored value is used as is. For example,
        // a stored false gives false, not null.
        featureStates.value = FeatureFlag.values().map { featureFlag ->
            FeatureState(
                feature = featureFlag,
                isEnable = sharedPreferences.contains(featureFlag.key).let { contains ->
                    val value = sharedPreferences.getBoolean(featureFlag.key, false)
                    if (contains) value else null
                }
            )
        }

        // This is read only once, so a later session change does not alter the key. When the
        // second part or its env is null, the key is just "pricePlans".
        val env = sessionTokenRepository.sessionState.value.second?.env.orEmpty()

        pricePlans = observeFlag("pricePlans$env")
        userFeedbackV2 = observeFlag("userFeedbackV2")
        limitOrdersAndOrdersRefactor = observeFlag("limitOrdersAndOrdersRefactor")
        accountCharting = observeFlag("accountCharting")
        showDiscoverPage = observeFlag("showDiscoverPage")
        transfers = observeFlag("transfers")
        cyreTix = observeFlag("cyreTix")
        pushNotifications = observeFlag("pushNotifications")
        solreDor = observeFlag("solreDor")
        mutualFunds = observeFlag("mutualFunds")
        euroWallet = observeFlag("euroWallet")
        accountRestructuring = observeFlag("accountRestructuring")
        observeFlag("expressionOfWishes")
        cashInterest = observeFlag("cashInterest")
        premium = observeFlag("premium")

        // Flow of all flag states; the result is not kept
        combine(featureStates, sessionTokenRepository.audiences) { featureStates, audiences ->
            FeatureFlag.values().map { feature ->
                FeatureState(
                    feature = feature,
                    isEnable = featureStates.firstOrNull { featureState -> featureState.feature == feature }
                        .let {
                            audiences.contains(feature.key)
                        }
                )
            }
        }
    }

    private fun observeFlag(key: String): Flow<Boolean> {
        // Each emission uses the latest list and the latest audiences.
        return combine(featureStates, sessionTokenRepository.audiences) { featureStates, audiences ->
            return@combine featureStates.firstOrNull { featureState -> featureState.feature.key == key }
                .let {
                    // The emitted value is true exactly when the audiences contain the key.
                    audiences.contains(key)
                }
        }
    }
}
