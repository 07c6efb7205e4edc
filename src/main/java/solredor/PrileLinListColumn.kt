/*
 * Stacks each widget of the list in a column with 8dp between them and hands each one to
 * nortefen.ui.PrileLinList; an empty list gives an empty column.
 */
package solredor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

/**
 * The status's widgets one under another, each as its own card.
 */
@Composable
internal fun PrileLinList(modifier: Modifier, widgetList: List<PrileLin>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each item gets a fresh Modifier, so the caller's modifier applies only to the column.
        widgetList.forEach { nortefen.ui.PrileLinList(Modifier, it, null) }
    }
}
