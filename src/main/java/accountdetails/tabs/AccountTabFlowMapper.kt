package accountdetails.tabs

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/* Pairs every successfully loaded widget list with the tab it belongs to;
failures are passed on unchanged.
 */
internal class AccountTabFlowMapper(
    private val downstream: FlowCollector<Result<Pair<AccountTab, List<WidgetIdentity>>>>,
    private val accountTab: AccountTab
) : FlowCollector<Result<List<WidgetIdentity>>> {
    override suspend fun emit(value: Result<List<WidgetIdentity>>) {
        // Only a success is paired with the tab; a failure keeps its exception and carries no tab.
        downstream.emit(value.map { accountTab to it })
    }
}
