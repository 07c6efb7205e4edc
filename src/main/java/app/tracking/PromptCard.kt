/*
 * Renders a full-width branded text button with a localized label; tapping it reports
 * ConsentResult.Accepted through the onEvent callback given at construction.
 */
package app.tracking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

internal class PromptCard(private val onEvent: (ConsentResult) -> Unit) {
    @Composable
    operator fun invoke() {
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
            style = ButtonStyle.BRANDED,
            text = stringResource(R.string.tracking_help_us_get_tailored_experience),
            onClick = remember(onEvent) { { onEvent(ConsentResult.Accepted) } },
        )
    }
}
