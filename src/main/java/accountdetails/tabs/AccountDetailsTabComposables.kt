/*
 * Holds one shared composable lambda that draws a valuation placeholder with 24 dp of vertical
 * padding.
 */
package accountdetails.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.valuation.history.ValuationPlaceholder

object AccountDetailsTabComposables {
    val contentLambda: @Composable () -> Unit = @Composable { ValuationPlaceholder(Modifier.padding(vertical = 24.dp)) }
}
