/*
 * Lays out one full-width row with a portfolio value label on the left and the state's total
 * valuation on the right. The SpaceBetween arrangement pushes the two texts to opposite edges,
 * inside 16dp of padding on every side.
 */
package presentation.closeaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

@Composable
fun PortfolioValueCardContent(state: CloseAccountViewState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.portfolio_value),
            color = contentColorFor(MaterialTheme.colorScheme.surface),
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = state.totalValuation ?: "",
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
