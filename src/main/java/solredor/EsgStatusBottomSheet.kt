/*
 * Shows a product's ESG status as bottom sheet content, read from the current SolreDorViewModel
 * state. EsgStatusBottomSheet collects that state and, based on the status, picks one of two
 * layouts: a centred one for OK, and an icon-beside-title one for WARNING. A confirm button is
 * added below it. Both layouts layer an overlay icon over a base icon inside a Box. Each layout
 * then stacks a title, a body and a footer line under the icons. When the observed lifecycle
 * stops, a SaveAction is sent to the view model.
 */
package solredor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.data.api.model.ProductEsgStatus
import app.model.StatusIndicator
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel
import nortefen.ui.PrileLinList
import app.ui.components.TextButton
import app.ui.image.RemoteImage
import app.nortefen.model.ButtonStyle

@Composable
fun EsgStatusBottomSheet(closeBottomSheet: () -> Unit) {
    // Resolves the view model from the current ViewModelStoreOwner, so callers under the same
    // owner share one instance and its state.
    val viewModel = hiltViewModel<SolreDorViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes this
    // sheet.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Routes the stop callback into the view model's event channel as a SaveAction; dismissing
    // through the button sends no event of its own.
    LocalLifecycleObserver(
        onStop = { viewModel.setEvent(SolreDorAction.SaveAction) }
    )

    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null status object, or any indicator other than OK or WARNING, falls through to the
        // button alone.
        state.productEsgStatus?.let { productEsgStatus ->
            when (productEsgStatus.status) {
                StatusIndicator.OK -> {
                    EsgStatusOk(productEsgStatus = productEsgStatus)
                }

                StatusIndicator.WARNING -> {
                    EsgStatusWarning(productEsgStatus = productEsgStatus)
                }

                else -> {}
            }
        }
        // Shown for every state; it only invokes the caller's close callback.
        TextButton(
            modifier = Modifier,
            text = stringResource(id = R.string.ok),
            onClick = { closeBottomSheet() },
            style = ButtonStyle.PRIMARY
        )
    }
}

@Composable
fun EsgStatusOk(productEsgStatus: ProductEsgStatus) {
    Column(modifier = Modifier.padding(top = 32.dp)) {
        // Box draws later children on top, so the overlay lies over the base icon at the default
        // top-start corner, 0.3 × 56dp = 16.8dp high.
        Box(
            modifier = Modifier
                .height(56.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            RemoteImage(
                productEsgStatus.iconUrl,
                Modifier
                    .fillMaxSize(),
                null
            )
            RemoteImage(
                productEsgStatus.iconOverlayUrl,
                Modifier
                    .fillMaxHeight(0.3f),
                null
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = productEsgStatus.title,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            text = productEsgStatus.body,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // A null footer becomes an empty Text, which still keeps its 72dp top and 16dp bottom
        // padding in the layout.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 72.dp, bottom = 16.dp),
            text = productEsgStatus.footer ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun EsgStatusWarning(productEsgStatus: ProductEsgStatus) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // At 40dp tall, the 0.4 overlay fraction gives a 16dp overlay in the top-start corner.
            Box(modifier = Modifier.height(40.dp)) {
                RemoteImage(
                    productEsgStatus.iconUrl,
                    Modifier
                        .fillMaxSize(),
                    null
                )
                RemoteImage(
                    productEsgStatus.iconOverlayUrl,
                    Modifier
                        .fillMaxHeight(0.4f),
                    null
                )
            }
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = productEsgStatus.title,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = productEsgStatus.body,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
        // When components is null, the list and its 8dp top padding are left out, and the body is
        // followed directly by the footer.
        productEsgStatus.components?.let {
            PrileLinList(
                modifier = Modifier.padding(top = 8.dp),
                widgetList = it
            )
        }
        // The footer here uses 24dp of top padding instead of OK's 72dp, because content already
        // sits above it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp),
            text = productEsgStatus.footer ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
