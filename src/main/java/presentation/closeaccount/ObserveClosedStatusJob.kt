/*
 * Collects the repository's hasRouteFlow with ClosedStatusCollector, suspending for as long as
 * that flow keeps emitting.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel

suspend fun observeClosedStatusJob(model: CloseAccountViewModel) {
    model.accountCloseRepository.hasRouteFlow.collect(ClosedStatusCollector(model))
}
