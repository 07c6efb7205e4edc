/*
 * Copies the new account id into accountIdState; the event must be AccountChanged, or the cast
 * throws.
 */
package accountactivity.ui

import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel

internal suspend fun HandleEventsCoroutine(viewModel: AccountActivityListViewModel, event: ActivityListViewEvent) {
    viewModel.accountIdState.value = (event as ActivityListViewEvent.AccountChanged).newAccountId
}
