/*
 * Adapts a no-argument callback into a DismissAction sent to the given view model.
 */
package solredor

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel

internal class SendDismissEvent(
    private val viewModel: SolreDorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(SolreDorAction.DismissAction)
    }
}
