package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.RenamableWidget
import com.squareup.moshi.JsonClass

/**
 * The page shown before a dynamic form starts: an image, a title and subtitle, a checklist of what
 * the user will need, and the label of the button that starts the form.
 */
@JsonClass(generateAdapter = true)
data class IntroductionPage(
    override val name: String = "IntroductionPage",
    val cta: String,
    val imageUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val checklist: kotlin.collections.List<String> = emptyList(),
) : RenamableWidget {
    override fun withName(name: String): RenamableWidget = copy(name = name)
}
