/*
 * Shows PreferencesStateError for the given ErrorState and passes the modifier through.
 */
package marketing.preferences.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.PreferencesStateError
import tracking.manage.ErrorState

@Composable
fun PreferenceTextFieldContent(
    modifier: Modifier,
    errorState: ErrorState,
    onClickRetry: (String) -> Unit,
) {
    // onClickRetry is passed as onValueChange, so it is called with whatever String that component
    // gives to onValueChange.
    PreferencesStateError(
        modifier = modifier,
        errorState = errorState,
        onValueChange = onClickRetry,
    )
}
