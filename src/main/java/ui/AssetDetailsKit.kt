package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton as MaterialTextButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.assetdetails.AssetDetailsTab
import app.nortefen.model.ButtonStyle
import app.ui.components.BottomSheet
import app.ui.components.BottomSheetState
import app.ui.components.TextButton
import app.ui.components.TopBarWithProgress
import app.ui.components.rememberBottomSheetState
import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistUpdate
import invest.product.Product

/** The state of the page's bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberAppSheetState(skipPartiallyExpanded: Boolean, initialValue: SheetValue): BottomSheetState =
    rememberBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded, initialValue = initialValue)

/** The page's bottom sheet, shown and hidden through [sheetState]. */
@Composable
fun AppModalBottomSheet(modifier: Modifier = Modifier, sheetState: BottomSheetState, content: @Composable () -> Unit) =
    BottomSheet(modifier = modifier, sheetState = sheetState, bottomSheetContent = content)

/** A full-width button with a text label. */
@Composable
fun AppLabelButton(modifier: Modifier = Modifier, style: ButtonStyle, text: String, onClick: () -> Unit) =
    TextButton(modifier = modifier, style = style, text = text, onClick = onClick)

/** The asset's tabs; the selected one is highlighted. */
@Composable
fun AssetDetailsTabRow(
    modifier: Modifier = Modifier,
    tabs: List<AssetDetailsTab>,
    selectedTab: AssetDetailsTab,
    onTabSelected: (AssetDetailsTab) -> Unit,
) {
    if (tabs.size < 2) return
    ScrollableTabRow(modifier = modifier, selectedTabIndex = tabs.indexOf(selectedTab).coerceAtLeast(0), edgePadding = 16.dp) {
        tabs.forEach { tab ->
            Tab(selected = tab == selectedTab, onClick = { onTabSelected(tab) }, text = { Text(tab.labelText) })
        }
    }
}

/** A sheet with a title, its explanation and an OK button. */
@Composable
fun InfoSheet(title: String, description: String, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        Text(
            text = description,
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        MaterialTextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.ok)) }
    }
}

/** The asset's price in large type. */
@Composable
fun LargePriceText(modifier: Modifier = Modifier, text: String, maxLines: Int) =
    Text(text = text, modifier = modifier, maxLines = maxLines, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)

/** Keeps a line's height where a text may appear. */
@Composable
fun PlaceholderLine(modifier: Modifier = Modifier) = Spacer(modifier.height(16.dp))

/** The asset page's top bar; the title appears once [showTitle] is set, the watchlist toggle once the product is loaded. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductTopBar(
    product: Product?,
    navigateUp: () -> Unit,
    showTitle: Boolean,
    title: @Composable () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) = TopBarWithProgress(
    title = { if (showTitle && product != null) title() },
    navigateUp = navigateUp,
    scrollBehavior = scrollBehavior,
    actions = { product?.let { WatchlistUpdate(Modifier.padding(16.dp), it) } },
)

@Composable
fun SectionTitle(modifier: Modifier = Modifier, text: String) =
    Text(text = text, modifier = modifier, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)

/** A section title with an info button after it. */
@Composable
fun SectionTitleWithInfo(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        SectionTitle(text = text)
        IconButton(onClick = onClick) { Icon(Icons.Outlined.Info, contentDescription = null) }
    }
}

/** A small outlined chip with an icon and a text; tappable when [isClickable]. */
@Composable
fun StatusChip(icon: Painter, text: String, isClickable: Boolean = false, onClick: () -> Unit = {}) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        modifier = if (isClickable) Modifier.clickable(onClick = onClick) else Modifier,
    ) {
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp))
            Text(text = text, modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** A subtitle read out as [contentDescription]. */
@Composable
fun SubtitleText(modifier: Modifier = Modifier, text: String, contentDescription: String, style: TextStyle) =
    Text(text = text, modifier = modifier.semantics { this.contentDescription = contentDescription }, style = style)
