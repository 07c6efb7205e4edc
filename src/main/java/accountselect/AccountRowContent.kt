/*
 * Draws one selectable wallet row: a wallet icon, a column holding the cash-available text and an
 * optional "no FX fees" caption, then a radio button at the end. When isSelectable is true,
 * tapping the row and tapping the radio button both call onAccountSelected with the same payload,
 * the account id and the wallet currency. When it is false, the row has no click handler and no
 * radio button. The alpha value dims the icon and the caption, and it is also passed to
 * cashAvailableText.
 */
package accountselect

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import invest.account.Wallet
import presentation.util.updateIf

@Composable
fun AccountRowContent(
    isSelectable: Boolean,
    onAccountSelected: (AccountSelected) -> Unit,
    viewState: AccountViewState,
    wallet: Wallet,
    alpha: Float,
    isSelected: Boolean,
    walletInfo: WalletViewState,
) {
    // The row only reacts to clicks while the account can be selected
    val text =
        Modifier
            .fillMaxWidth()
            .updateIf({ isSelectable }) {
                // SelectAccountAction builds the lambda once for each composition, and the click
                // then reports this account's id together with the currency of this wallet.
                clickable(
                    onClick =
                    SelectAccountAction(
                        onAccountSelected,
                        viewState,
                        wallet,
                    ),
                )
            }
            .padding(12.dp)
    Row(
        text,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so screen readers skip the icon and rely on the text in the
        // column beside it.
        Image(
            painter = painterResource(R.drawable.ic_wallet),
            contentDescription = null,
            modifier = Modifier.width(32.dp).height(32.dp).alpha(alpha),
        )
        // weight(1f) gives the column all width the icon and radio button leave free, which pushes
        // the radio button to the row's end.
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            cashAvailableText(isSelected, wallet, alpha)
            // The caption appears only when applyForFxFees is false, so wallets that do charge FX
            // fees show nothing extra here.
            if (!walletInfo.applyForFxFees) {
                Text(
                    text = stringResource(R.string.order_ticket_no_fx_fees),
                    color = MaterialTheme.colors.onBackground.copy(alpha = alpha),
                    style = MaterialTheme.typography.caption,
                )
            }
        }

        // A row that cannot be selected omits the radio button entirely instead of showing it
        // disabled.
        if (isSelectable) {
            RadioButton(
                selected = isSelected,
                onClick = ConfirmAccountAction(
                    onAccountSelected,
                    viewState,
                    wallet,
                ),
                modifier = Modifier.width(24.dp).height(24.dp).padding(end = 8.dp),
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.secondaryVariant),
            )
        }
    }
}
