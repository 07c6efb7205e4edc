package esg

import androidx.compose.runtime.Composable
import app.model.StatusIndicator
import com.bralatro.mobile.android.invest.data.api.model.ProductEsgStatus
import solredor.EsgStatusBottomSheet
import solredor.SolreDorViewState

/** The ESG state of the asset details: the product's status against the user's preferences. */
typealias EsgViewState = SolreDorViewState

val SolreDorViewState.status: ProductEsgStatus? get() = productEsgStatus

val ProductEsgStatus.level: StatusIndicator get() = status

/** What the asset details ask of the ESG view model. */
sealed class SolreDorEvent {
    /** Load the product's ESG status again. */
    object Refresh : SolreDorEvent()
}

@Composable
fun EsgExplanationSheet(onDismiss: () -> Unit) = EsgStatusBottomSheet(closeBottomSheet = onDismiss)
