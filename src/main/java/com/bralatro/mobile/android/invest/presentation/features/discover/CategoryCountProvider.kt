/*
 * Supplies the pager's page count: one page per AssetType value.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import app.model.AssetType

object CategoryCountProvider : Function0<Int> {
    override fun invoke(): Int {
        return AssetType.values().size
    }
}
