/*
 * Drives the valuation chart state of the given view model from two feature-flag flows and its
 * account id flow. When the charting flag is true, or the restructuring flag is true while the
 * screen id is "accountDetails", the chart is shown and the account id flow is followed. Each id
 * loads history from START_DATE to now, maps it for the UI and writes it into state, with the
 * upstream work running on Dispatchers.Default.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.valuation.history

import valuation.ValuationHistoryRepository
import com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel
import chart.ChartDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ObserveValuationHistory(private val viewModel: ValuationHistoryViewModel) {
    /**
     * Returns only when the combined upstream completes, so it normally suspends until the
     * caller's coroutine is cancelled. screenId is read only when the restructuring flag emits, so
     * a later screen change by itself triggers nothing.
     */
    suspend fun observe() = viewModel.run {
        // Reloads the history whenever the chart is cleared or the account is restructured on the account details screen
        featureFlagProvider.accountCharting
            .combine(
                featureFlagProvider.accountRestructuring.map { isRestructuring ->
                    isRestructuring && screenId.value == "accountDetails"
                },
                transform = { isClearedChart, isRestructuring -> isClearedChart || isRestructuring }
            )
            .filter { it }
            .onEach { setState { copy(showChart = true) } }
            .flatMapLatest {
                // flatMapLatest cancels the previous account subscription on every new true
                // trigger. Each id first shows the placeholder and clears old data. An empty id
                // goes to the repository as null, and a failed fetch or mapping leaves chartData
                // null.
                accountId
                    .onEach { setState { copy(showPlaceholder = true, chartData = null) } }
                    .map { accountId ->
                        historyRepository.history(accountId.takeIf { it.isNotEmpty() }, ValuationHistoryRepository.START_DATE, ChartDate.now())
                    }
                    .map { result -> result.mapCatching { with(ValuationHistoryUiMapper) { it.toValuationHistory() } } }
                    .onEach { setState { copy(showPlaceholder = false, chartData = it.getOrNull()) } }
            }
            .flowOn(Dispatchers.Default)
            .collect()
    }
}
