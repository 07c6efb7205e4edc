/*
 * Renders a full-width row with a header label and, when a link and a title are both present, a
 * text button that hands the link to openDestination. The button can carry a small remote icon
 * tinted from the current theme's color scheme.
 */
package nortefen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.isNotNullOrEmpty
import app.ui.components.AsyncImage
import app.ui.components.LabelText
import app.ui.components.TextButton as StyledTextButton
import app.ui.components.toTintFilter
import theme.LocalColorScheme
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import theme.iconTint

@Composable
fun PrileLin(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // A null header falls back to an empty string, so the label is always placed.
    LabelText(
        text = prileLin.header ?: ""
    )

    // The button appears only when isNotNullOrEmpty holds for both url and ctaTitle; otherwise the
    // row shows just the label.
    if (isNotNullOrEmpty(prileLin.url) && isNotNullOrEmpty(prileLin.ctaTitle)) {
        StyledTextButton(
            text = prileLin.ctaTitle,
            onClick = { openDestination(prileLin.url) },
            contentPadding = {
            prileLin.iconUrl?.let {
                // The optional icon is drawn only when iconUrl is non-null, at 16dp and 4dp from
                // the text, tinted with the scheme's icon colour.
                val iconTint = LocalColorScheme.current.iconTint()
                AsyncImage(
                    model = it,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = iconTint.toTintFilter()
                )
            }
        })
    }
}
