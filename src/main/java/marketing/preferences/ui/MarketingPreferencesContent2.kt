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

/**
 * Stateless: each switch shows a field of preferences, and a toggle only reaches the caller
 * through onPreferenceChanged. The switch stays unchanged until the caller passes the updated
 * preferences back in.
 */
@Composable
fun MarketingPreferencesContent2(
    preferences: MarketingPreferencesDTO,
    onPreferenceChanged: (MarketingPreferencesDTO) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each toggle sends an updated copy of the preferences to the callback.
        Switch(
            labelId = R.string.marketing_pref_trading_education,
            isChecked = preferences.email.tradingEducation,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                tradingEducation = value,
                            ),
                        ),
                    )
                }
            },
        )
        // remember is keyed on preferences so each callback copies the latest snapshot. A stale
        // capture would send back old values and undo changes made by other switches in the
        // meantime.
        Switch(
            labelId = R.string.marketing_pref_news_and_analysis,
            isChecked = preferences.email.newsAndAnalysis,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                newsAndAnalysis = value,
                            ),
                        ),
                    )
                }
            },
        )
        Switch(
            labelId = R.string.marketing_pref_news_and_updates,
            isChecked = preferences.email.newsAndUpdates,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { value: Boolean ->
                    onPreferenceChanged(
                        preferences.copy(
                            email = preferences.email.copy(
                                newsAndUpdates = value,
                            ),
                        ),
                    )
                }
            },
        )
        // sms, phone, post and tailoredMessages sit at the top level of the DTO, so one copy is
        // enough. The email topics above need a nested copy of email.
        Switch(
            labelId = R.string.marketing_pref_sms,
            isChecked = preferences.sms,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(sms = isChecked))
                }
            },
        )
        Switch(
            labelId = R.string.marketing_pref_news_phone,
            isChecked = preferences.phone,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(phone = isChecked))
                }
            },
        )
        Switch(
            labelId = R.string.marketing_pref_post,
            isChecked = preferences.post,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(post = isChecked))
                }
            },
        )
        Switch(
            labelId = R.string.marketing_pref_tailored_messages,
            isChecked = preferences.tailoredMessages,
            onCheckedChanged = remember(onPreferenceChanged, preferences) {
                { isChecked: Boolean ->
                    onPreferenceChanged(preferences.copy(tailoredMessages = isChecked))
                }
            },
        )
    }
}
