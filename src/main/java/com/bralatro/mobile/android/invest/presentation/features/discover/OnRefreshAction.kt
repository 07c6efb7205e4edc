/*
 * Sends RefreshCategoryProducts to the view model; the screen runs it on each resume.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

class OnRefreshAction(private val model: DiscoverViewModel) : Function0<Unit> {
    override fun invoke() {
        model.setEvent(DiscoverEvent.RefreshCategoryProducts)
    }
}
