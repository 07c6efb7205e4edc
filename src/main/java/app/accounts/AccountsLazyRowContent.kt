/*
 * Lays out the given home tiles in a horizontal lazy row. Each tile is wrapped in an
 * AccountTileContainer and gets both link callbacks.
 */
package app.accounts

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import app.ui.components.AccountTileContainer

@Composable
fun AccountsLazyRowContent(
    accounts: List<HomeTile>,
    onFirstAction: (String) -> Unit,
    onSecondAction: (String) -> Unit,
) {
    LazyRow {

        // Items are read by index, so each one looks up accounts[accountIndex]. An empty list
        // gives an empty row.
        items(
            count = accounts.size,
            itemContent = { accountIndex ->
                val account = accounts[accountIndex]
                AccountTileContainer(false) {
                    // onFirstAction serves as the tile's internal-link handler and onSecondAction
                    // as its external-link handler.
                    HomeTileItem(
                        tile = account,
                        onInternalLink = onFirstAction,
                        onExternalLink = onSecondAction
                    )
                }
            }

        )
    }
}
