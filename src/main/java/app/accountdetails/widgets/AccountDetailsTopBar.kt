/*
 * Builds a large top app bar whose collapsed and expanded titles both show the selected account's
 * type label, with an account selector button as its action. The selected option is looked up once
 * from the selector view state and shared by the titles and the button. Whether the button shows
 * an arrow and is enabled depends on there being more than one option. The scroll behaviour is
 * passed to the bar as its progress state, and the container colour defaults to getDimmedColor().
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.accountdetails.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import accountselector.AccountSelectorViewState
import presentation.util.accountTypeLabel
import app.ui.components.LargeTopBar
import app.ui.components.getDimmedColor

/**
 * isExpanded only reaches the selector button's arrow icon; openAccountSelector and navigateUp are
 * forwarded unchanged.
 */
@Composable
fun AccountDetailsTopBar(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    appBarScrollBehaviour: TopAppBarScrollBehavior,
    accountSelectorViewState: AccountSelectorViewState,
    containerColor: Color = getDimmedColor(),
    openAccountSelector: () -> Unit,
    navigateUp: () -> Unit
) {
    // find returns the first option flagged as selected, or null if none is, in which case both
    // titles and the button show an empty string; for example, options [A, B selected] give B.
    val selectedAccount = accountSelectorViewState.accountSelectionOptions.find { it.isSelected }
    // The collapsed title adds 8dp of side padding and the primary colour's content colour, which
    // the expanded title leaves at the defaults; showArrow is true from two options up, so a
    // single option yields a disabled button with no arrow.
    LargeTopBar(
        modifier = modifier,
        title = {
            Text(
                text = selectedAccount?.let { accountTypeLabel(it.accountType) } ?: "",
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                color = contentColorFor(MaterialTheme.colorScheme.primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall
            )
        },
        actions = {
            AccountSelectorButton(
                selectedAccount = selectedAccount,
                openAccountSelector = openAccountSelector,
                showArrow = accountSelectorViewState.accountSelectionOptions.size > 1,
                isExpanded = isExpanded,
            )
        },
        expandedTitle = {
            Text(
                text = selectedAccount?.let { accountTypeLabel(it.accountType) } ?: "",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall
            )
        },
        navigateUp = navigateUp,
        containerColor = containerColor,
        progressState = appBarScrollBehaviour
    )
}
