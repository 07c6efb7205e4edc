/*
 * Builds the account part of the settings screen as a vertical column of icon cards. Each card
 * forwards its click straight to the callback passed in by the caller.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Subscriptions
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.R

@Composable
fun AccountSectionContent2(
    onPersonalDetailsClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    hasSubscription: Boolean
) {
    Column {
        IconCard(
            icon = Icons.Outlined.Person,
            titleRes = R.string.settings_personal_details,
            onClick = onPersonalDetailsClick
        )
        // The subscription card is composed only when hasSubscription is true. When it is false,
        // the column holds just the personal-details card and onSubscriptionClick is never
        // attached.
        if (hasSubscription) {
            IconCard(
                icon = Icons.Outlined.Subscriptions,
                titleRes = R.string.settings_your_subscription_plan,
                onClick = onSubscriptionClick
            )
        }
    }
}
