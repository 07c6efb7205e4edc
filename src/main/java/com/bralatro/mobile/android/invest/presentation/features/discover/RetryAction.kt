/*
 * Sends a Retry event to the view model when invoked.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

class RetryAction(private val model: DiscoverViewModel) : Function0<Unit> {
    override fun invoke() {
        model.setEvent(DiscoverEvent.Retry)
    }
}
