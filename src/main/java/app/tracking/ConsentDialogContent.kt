/*
 * Builds the consent prompt on GenericScreen with a fixed title resource, a gradient background
 * and the improve-app icon. The header shows policyTitle and policyUrl. PromptCard sends each
 * ConsentResult to onAction, and the preferences button calls onDismiss.
 */
package app.tracking

import androidx.compose.runtime.Composable
import app.ui.components.GenericScreen
import com.bralatro.mobile.android.invest.R

@Composable
fun ConsentDialogContent(
    policyTitle: String,
    policyUrl: String,
    policyIndex: Int = 0,
    onAction: (ConsentResult) -> Unit,
    onDismiss: () -> Unit
) {
    GenericScreen(
        background = gradientColors,
        titleRes = R.string.tracking_help_us_improve_app_experience_title,
        description = {
            PromptHeader(
                headline = policyTitle,
                subtitle = policyUrl,
            )()
        },
        primaryAction = { PromptCard(onAction)() },
        secondaryAction = {
            PreferencesButtonContent(
                onClick = onDismiss,
            )
        },
        screenIcon = genericScreenComposable
    )
}
