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
import j0.a8_2
import j0.d8_2
import j0.q0_2

@Composable
fun PrileLin(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit
) = ContentContainer(modifier.fillMaxWidth()) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        prileLin.run {
            // A null label becomes an empty string, so the text row keeps its place in the layout.
            a8_2.b(
                modifier = Modifier
                    .fillMaxWidth(),
                text = label ?: "",
                color = q0_2.a_5.current.g(),
                textAlign = TextAlign.Center,
                style = d8_2.b.current.j
            )
            // The button is shown only for a non-null link. Inside run, label and this refer to
            // the link, not the widget.
            link?.run {
                TextButton(
                    text = label,
                    onClick = remember(openDestination, this) { LegacyButtonTapAction(openDestination, this) }
                )
            }
        }
    }
}
