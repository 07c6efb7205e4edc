/*
 * Gives 0dp spacing to the first widget and to "emptyStatePlaceholder" or "stack" types, and 16dp
 * otherwise; for example, index 2 of type "card" gets 16dp.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity

internal object ContentTypeSpacingMapper : (Int, WidgetIdentity) -> Dp {
    override fun invoke(index: Int, type: WidgetIdentity) = (if (type.type !in arrayOf<Any>("emptyStatePlaceholder", "stack") && index != 0) 16 else 0).dp
}
