/*
 * Gives a group's name as the lazy list key built in CategoryItemsBuilder.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import app.discover2.DiscoverGroup

object GroupIdSelector : Function1<DiscoverGroup, String> {
    override fun invoke(item: DiscoverGroup): String {
        return item.name
    }
}
