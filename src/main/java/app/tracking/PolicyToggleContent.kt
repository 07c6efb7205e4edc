/*
 * Shows one tracking preference as a switch. The switch reflects policy.consented and reports the
 * policy id with the new value, so it moves only once the caller updates the preference.
 */
package app.tracking

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import app.cookies.CookieCategories
import app.tracking2.TrackingPreferences
import theme.switchColors

@Composable
fun PolicyToggleContent(
    policy: TrackingPreferences,
    onToggle: (String, Boolean) -> Unit
) {
    Switch(
        checked = policy.consented,
        onCheckedChange = { checked ->
            onToggle(policy.id, checked)
        },
        enabled = !CookieCategories.isStrictlyNecessary(policy),
        colors = switchColors(MaterialTheme.colors.secondaryVariant)
    )
}
