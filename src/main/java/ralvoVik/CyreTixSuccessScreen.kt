/*
 * Draws the success screen shown after cash moves between two accounts: a title, the moved amount,
 * each account's new balance and a full-width Done button. Every value arrives already formatted
 * as a string. Account types are shown by their enum constant name, inserted into the balance
 * string resources. It logs a confirmation step to analytics when shown outside a preview. A tap
 * on Done goes back to the caller through onButtonClick.
 */
package ralvoVik

import invest.account.AccountType
import analytics.AnalyticsCategory
import app.analytics.AnalyticsTag
import analytics.trackApplicationStep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import app.ui.components.TextButton

@Composable
fun CyreTixSuccessScreen(
    modifier: Modifier = Modifier,
    amount: String,
    sourceAccountType: AccountType,
    sourceAccountNewBalance: String,
    destinationAccountType: AccountType,
    destinationAccountNewBalance: String,
    onButtonClick: () -> Unit,
) {
    // LocalInspectionMode is true in layout previews, so previews never send the analytics event.
    if (!LocalInspectionMode.current) {
        // This is called directly in the composable body rather than inside an effect, so it runs
        // again each time this function recomposes.
        trackApplicationStep(
            category = AnalyticsCategory.CONFIRMATION.toString(),
            tag = AnalyticsTag.MOVE_CASH.toString(),
            name = "move_cash_success",
            extra = mapOf("event.value" to "moved_cash_successfully"),
        )
    }

    // Children are centred horizontally and stacked from the top. The weighted Spacer takes all
    // the leftover height, so when the caller's modifier gives the column a bounded height, the
    // Done button sits at the bottom. Modifier.weight is only usable here because the Spacer is
    // inside this ColumnScope.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.move_cash_success_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Amount
        Text(
            modifier = Modifier.padding(vertical = 32.dp),
            text = amount,
            style = MaterialTheme.typography.headlineMedium,
        )

        // Destination Account
        Text(
            text = stringResource(
                R.string.move_cash_destination_account_balance,
                destinationAccountType.name,
                destinationAccountNewBalance,
            ),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )

        // Source Account
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(
                R.string.move_cash_source_account_balance,
                sourceAccountType.name,
                sourceAccountNewBalance,
            ),
            style = MaterialTheme.typography.titleSmall,
        )

        // Spacer
        Spacer(modifier = Modifier.weight(1f))

        // Done Button
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.done),
            style = ButtonStyle.PRIMARY,
            onClick = onButtonClick,
        )
    }
}
