/*
 * Adapts a no-argument callback into a CancelAction sent to the given view model.
 */
package solredor

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel

internal class SendCancelEvent(
    private val viewModel: SolreDorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(SolreDorAction.CancelAction)
    }
}
