/*
 * Shows a centred line of text for a PrileLin widget, with an optional text button below it that
 * opens the link's url through openDestination.
 */
package nortefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.TextButton
import app.ui.components.ContentContainer
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme

@Composable
fun PrileLinWithLink(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit
) = ContentContainer(modifier.fillMaxWidth()) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Inside run, label and link resolve to prileLin's members. A null label renders as an
        // empty string, so the text row is still laid out.
        prileLin.run {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = label ?: "",
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            // When link is null, no button is drawn. Inside this run, label and this refer to the
            // link. remember is keyed on openDestination and the link, so the same action object
            // is reused across recompositions while both stay unchanged.
            link?.run {
                TextButton(
                    text = label,
                    onClick = remember(openDestination, this) { LegacyButtonTapAction(openDestination, this) }
                )
            }
        }
    }
}
