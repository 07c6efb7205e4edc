/*
 * Describes one page of a dynamic form: its widgets, branches, optional footer widgets, call to
 * action and impression event. Only name and components lack defaults and must always be supplied.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
public data class Page(
    val name: String,
    val title: String = "",
    val subtitle: String? = null,
    val components: List<RenamableWidget>,
    val branches: List<Branch> = emptyList(),
    val footerComponents: List<RenamableWidget>? = null,
    val cta: Cta? = null,
    val impressionEvent: ImpressionEvent? = null,
    val isIntroductionPage: Boolean? = false,
    val refreshOnResume: Boolean? = false,
) {
    public companion object {
        /**
         * A blank page; unlike the constructor defaults, subtitle is an empty string and cta is
         * Cta.EMPTY.
         */
        public val EMPTY: Page = Page(
            name = "",
            title = "",
            subtitle = "",
            components = emptyList(),
            branches = emptyList(),
            footerComponents = null,
            cta = Cta.EMPTY,
            impressionEvent = null,
        )
    }
}
