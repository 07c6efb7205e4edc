/*
 * Renders a column of seven labelled toggles for marketing preferences, each reading one flag from
 * the DTO and reporting a change as a whole new DTO. Three flags live in the nested email object
 * and four sit at the top level. The composable keeps no state, so the caller must pass the
 * returned DTO back in as preferences before a switch shows its new value. Each callback is
 * remembered with both the callback and the preferences as keys, so its lambda is rebuilt whenever
 * either of them changes.
 */
package marketing.preferences.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import settings.Switch

@Composable
fun MarketingPreferencesContent2(
    preferences: MarketingPreferencesDTO,
    onPreferenceChanged: (MarketingPreferencesDTO) -> Unit,
) {
    // Fills the width, adds 8dp of vertical padding, and leaves an 8dp gap between switches.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each toggle sends an updated copy of the preferences to the callback.
        Switch(
            labelId = R.string.marketing_pref_trading_education,
            isChecked = preferences.email.allowTradingEducation,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                allowTradingEducation = value,
                            ),
                        ),
                    )
                }
            },
        )
        // This flag is also in the email object, so both the outer DTO and email are copied, and
        // the other email flags keep their current values.
        Switch(
            labelId = R.string.marketing_pref_news_and_analysis,
            isChecked = preferences.email.allowMarketNewsAnalysis,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                allowMarketNewsAnalysis = value,
                            ),
                        ),
                    )
                }
            },
        )
        // Keying on preferences matters here. A lambda holding an old snapshot would send stale
        // values for every other flag when toggled.
        Switch(
            labelId = R.string.marketing_pref_news_and_updates,
            isChecked = preferences.email.allowCmcNewsUpdates,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                allowCmcNewsUpdates = value,
                            ),
                        ),
                    )
                }
            },
        )
        // From here on the flags are top-level, so a single copy changes just this field and
        // leaves email as it is. For example, with allowSms false, toggling sends a copy with
        // allowSms true and all other fields equal.
        Switch(
            labelId = R.string.marketing_pref_sms,
            isChecked = preferences.allowSms,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(allowSms = isChecked))
                }
            },
        )
        // Same pattern as above. The phone label maps to allowTelephone, which is the only field
        // this toggle alters.
        Switch(
            labelId = R.string.marketing_pref_news_phone,
            isChecked = preferences.allowTelephone,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(allowTelephone = isChecked))
                }
            },
        )
        // The post label maps to allowMail, not to any field inside email.
        Switch(
            labelId = R.string.marketing_pref_post,
            isChecked = preferences.allowMail,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(allowMail = isChecked))
                }
            },
        )
        // The last toggle maps the tailored-messages label to allowProfiling.
        Switch(
            labelId = R.string.marketing_pref_tailored_messages,
            isChecked = preferences.allowProfiling,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(allowProfiling = isChecked))
                }
            },
        )
    }
}
