/*
 * Provides the animated content for one product line. When a price item is present, it shows the
 * price text beside a ProfitLossCard built from the price difference and a percent string
 * formatted by PercentFormatter. A null item shows a 16dp filler bar instead.
 */
package app.categories

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ProfitLossCard
import presentation.util.PercentFormatter
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import app.skeleton.FillerLayout as LoadingPlaceholder
import app.discover2.DiscoverCategoryProductPrice
import androidx.compose.animation.AnimatedVisibilityScope
import java.util.Locale

// Shows the product name with its price change, or a placeholder while the price is not loaded yet.
internal val fadingContent: @Composable AnimatedVisibilityScope.(DiscoverCategoryProductPrice?) -> Unit = { item ->
  if (item != null) {
    Row(
      modifier = Modifier.fillMaxWidth()
    ) {
      // Weight with fill = false lets the price take only the width it needs, yet shrink and
      // ellipsize on its single line when space is short, so the ProfitLossCard after it keeps its
      // room.
      Text(
        text = item.price,
        modifier = Modifier
          .weight(1f, fill = false)
          .padding(end = 4.dp),
        color = MaterialTheme.colors.onBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.caption
      )

      ProfitLossCard(
        change = item.priceDifference,
        changePercentage = String.format(Locale.getDefault(), "%s", PercentFormatter.formatNumber(item.percentageDifference, true, 1))
      )
    }
  } else {
    LoadingPlaceholder(
      modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
    )
  }
}
