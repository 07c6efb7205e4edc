/*
 * Gives 8dp padding to widgets whose template type is "contentHeader" and 16dp to every other
 * template type.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity

internal object TemplatePaddingMapper : (WidgetIdentity) -> Dp {
    override fun invoke(template: WidgetIdentity) = (if(template.type == "contentHeader") 8 else 16).dp
}
