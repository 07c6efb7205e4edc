/*
 * Shows text in a card clamped to maxLines with an ellipsis, and offers a read more or read less
 * toggle only when the clamped layout actually overflowed. Two remembered flags work together:
 * maxLinesState records whether the user has expanded the text, and expandedState records whether
 * the toggle should show. While the text is collapsed, expandedState is set from each layout pass.
 * A text change crossfades, and the column animates its size as lines appear or disappear.
 */
package app.nortefen.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.Text
import app.ui.components.Card as KCard
import app.ui.components.TextButton as KTextButton

@Composable
fun renderText(
    modifier: Modifier = Modifier,
    text: Text,
    softWrap: Boolean = true,
    maxLines: Int = 3,
    onClick: () -> Unit = {}
) {
    // True means all lines are shown. Neither flag is keyed on the text, so both keep their values
    // when text.value changes.
    val maxLinesState = remember { mutableStateOf(false) }
    // Becomes true when a collapsed layout overflows and then stays fixed while expanded, because
    // onTextLayout stops updating it.
    val expandedState = remember { mutableStateOf(false) }
    KCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            // Bottom padding drops to 0 when the toggle is shown, so the button sits directly
            // under the text.
            Crossfade(
                targetState = text.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = if (expandedState.value) 0.dp else 16.dp
                    )
            ) { value ->
                androidx.compose.material3.Text(
                    text = value,
                    maxLines = if (maxLinesState.value) Int.MAX_VALUE else maxLines,
                    overflow = TextOverflow.Ellipsis,
                    onTextLayout = { textLayoutResult ->
                        // Once expanded, the toggle stays visible so the text can be collapsed again
                        if (!maxLinesState.value) {
                            // With maxLines 3 and a text that needs 5 lines, hasVisualOverflow is
                            // true and the toggle appears; a 2-line text sets it false.
                            expandedState.value = textLayoutResult.hasVisualOverflow
                        }
                    },
                    softWrap = softWrap
                )
            }
            if (expandedState.value) {
                // Blank text never gets a toggle, even if its layout reported overflow.
                if (text.value.isNotBlank()) {
                    // Each tap flips between clamped and full text and then calls the caller's
                    // onClick; the label shows read less while the text is expanded.
                    KTextButton(
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                        text = stringResource(id = if (maxLinesState.value) R.string.asset_details_read_less else R.string.asset_details_read_more),
                        style = MaterialTheme.typography.bodySmall,
                        onClick = { maxLinesState.value = !maxLinesState.value; onClick() }
                    )
                }

            }
        }
    }
}
