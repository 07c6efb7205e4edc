/*
 * Renders a card with a title and a description that is cut to maxLines until the user expands it.
 * Two remembered flags drive it: one holds the expanded state, and the other is set by text layout
 * once the collapsed text overflows. The overflow flag shows the read more/read less button and
 * drops the text box's bottom padding, because the button then sits below the text. While
 * isLoading is true, a skeleton is shown, the text is hidden and the button is not shown.
 */
package nortefen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.skeleton.SkeletonContent as SkeletonLoader
import app.ui.animation.FadingAnimatedVisibility
import app.ui.components.Card as ClickableCard
import app.ui.components.TextButton
import app.ui.components.LabelText

@Composable
fun DescriptionSection(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    title: String,
    description: String,
    isExpanded: Boolean = true,
    maxLines: Int = 3,
    onClick: () -> Unit = {},
) {
    // Starts collapsed whatever isExpanded says; that parameter only chooses the overflow style
    // below.
    val expandedState = remember { mutableStateOf(false) }
    val hasVisualOverflow = remember { mutableStateOf(false) }

    ClickableCard(
        modifier = modifier,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            LabelText(
                modifier = Modifier.padding(16.dp),
                text = title,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = if (hasVisualOverflow.value) 0.dp else 16.dp,
                    )
            ) {
                if (isLoading) {
                    SkeletonLoader()
                }

                FadingAnimatedVisibility(visible = !isLoading) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = description,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        maxLines = if (expandedState.value) Int.MAX_VALUE else maxLines,
                        onTextLayout = { textLayoutResult ->
                            // Once overflow is seen the flag stays set, so the toggle remains after expanding.
                            if (textLayoutResult.hasVisualOverflow) {
                                hasVisualOverflow.value = true
                            }
                        },
                        overflow = if (isExpanded) TextOverflow.Ellipsis else TextOverflow.Clip,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            if (hasVisualOverflow.value && isLoading.not()) {
                TextButton(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    text = stringResource(
                        id = if (expandedState.value) R.string.asset_details_read_less else R.string.asset_details_read_more
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    onClick = {
                        expandedState.value = !expandedState.value
                        onClick()
                    }
                )
            }
        }
    }
}
