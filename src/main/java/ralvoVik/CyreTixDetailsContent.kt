/*
 * Lays out a confirmation summary as three label-value rows in a full-width column: source account
 * type, destination account type and formatted amount. Horizontal line spacers separate the rows.
 */
package ralvoVik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import presentation.util.accountTypeLabel
import androidx.compose.ui.res.stringResource

import com.bralatro.mobile.android.invest.R

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.LabelValueRow

import divider.HorizontalLineSpacer

import presentation.util.AmountFormatter

import money.Money

@Composable
fun CyreTixDetailsContent(
    fromAccount: ConfirmCyreTixAccountViewState,
    toAccount: ConfirmCyreTixAccountViewState,
    amountState: Money,
) {
    // The column wraps its height, so SpaceEvenly adds gaps only when the parent forces a larger
    // minimum height.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Only the accountType of each account state is shown. The accountId is not read here.
        LabelValueRow(
            label = stringResource(id = R.string.move_cash_from_account),
            value = accountTypeLabel(fromAccount.accountType),
        )
        // Spacers sit only between rows, so three rows get two dividers.
        HorizontalLineSpacer()
        LabelValueRow(
            label = stringResource(id = R.string.move_cash_to_account),
            value = accountTypeLabel(toAccount.accountType),
        )
        HorizontalLineSpacer()
        LabelValueRow(
            label = stringResource(id = R.string.move_cash_amount),
            value = AmountFormatter.format(amountState, null),
        )
    }
}
