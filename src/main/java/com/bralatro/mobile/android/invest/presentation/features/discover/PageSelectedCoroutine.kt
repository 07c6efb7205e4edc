/*
 * Forwards each page index reported by the pager to the view model as SelectTab.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

class PageSelectedCoroutine(private val model: DiscoverViewModel) : suspend (Int) -> Unit {
    override suspend fun invoke(page: Int) {
        model.setEvent(DiscoverEvent.SelectTab(page))
    }
}
