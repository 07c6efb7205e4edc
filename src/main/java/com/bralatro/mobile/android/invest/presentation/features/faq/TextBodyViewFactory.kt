/*
 * Creates the TextView for article bodies, styled as Material Body2 in the theme's on-surface
 * color.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.bralatro.mobile.android.invest.R

object TextBodyViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Body2)
            val textColor =
                TypedValue().apply { context.theme.resolveAttribute(R.attr.colorOnSurface, this, true) }
            setTextColor(textColor.data)
        }
    }
}
