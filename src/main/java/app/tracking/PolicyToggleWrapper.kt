/*
 * Shows a preference row through PreferenceItem and forwards onToggle unchanged as its change
 * callback.
 */
package app.tracking

import androidx.compose.runtime.Composable
import app.tracking2.TrackingPreferences

@Composable
fun PolicyToggleWrapper(
    policy: TrackingPreferences,
    onToggle: (String, Boolean) -> Unit
) {
    PreferenceItem(
        preference = policy,
        onPreferenceChanged = onToggle
    )
}
