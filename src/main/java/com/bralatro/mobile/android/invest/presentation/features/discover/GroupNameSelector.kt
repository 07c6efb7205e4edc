/*
 * Gives the name of a group's display type, used as its lazy list content type.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import app.discover2.DiscoverGroup

object GroupNameSelector : Function1<DiscoverGroup, String> {
    override fun invoke(item: DiscoverGroup): String {
        return item.displayType.name
    }
}
