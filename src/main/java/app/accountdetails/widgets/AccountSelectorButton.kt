/*
 * A text button that shows the selected account's type label and, when selecting is possible, an
 * arrow showing whether the selector is open. Clicking calls openAccountSelector. The same
 * showArrow flag both enables the button and shows the arrow, so an enabled button always carries
 * the arrow and a disabled one never does. The button's width is capped by the screen width so a
 * long label ellipsizes instead of overrunning the bar.
 */
package app.accountdetails.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import accountselector.AccountSelectionOption
import presentation.util.accountTypeLabel
import app.ui.components.ExpandableArrowIcon
import app.ui.components.textButtonContentPadding

@Composable
fun AccountSelectorButton(
    selectedAccount: AccountSelectionOption?,
    openAccountSelector: () -> Unit,
    showArrow: Boolean,
    isExpanded: Boolean,
) {
    // On a 360dp-wide screen the button may be at most 360 - 56 = 304dp wide.
    TextButton(
        onClick = openAccountSelector,
        // The bar's actions may take its whole width: the label keeps clear of the back arrow (48dp and the bar's 4dp inset).
        modifier = Modifier.widthIn(max = LocalConfiguration.current.screenWidthDp.dp - 56.dp),
        // Selecting is only possible when there is more than one account
        enabled = showArrow,
        contentPadding = textButtonContentPadding(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // In a Row the arrow is measured first and the weighted label gets the rest, so a long
            // label ellipsizes instead of pushing the arrow out; fill = false keeps short labels
            // at their natural width.
            Text(
                text = selectedAccount?.let { accountTypeLabel(it.accountType) } ?: "",
                modifier = Modifier.weight(1f, fill = false),
                color = contentColorFor(MaterialTheme.colorScheme.primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall,
            )
            if (showArrow) {
                ExpandableArrowIcon(
                    modifier = Modifier.padding(start = 8.dp),
                    expanded = isExpanded
                )
            }
        }
    }
}
