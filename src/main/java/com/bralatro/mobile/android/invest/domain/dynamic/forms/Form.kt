/*
 * Describes a form with required pages and optional url, introductionPage, progress-bar flag,
 * uploading message and error; isPersistable defaults to false.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.bralatro.mobile.android.invest.domain.nortefen.model.IntroductionPage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Form(
    val url: String?,
    val introductionPage: IntroductionPage?,
    val pages: List<Page>,
    val shouldShowProgressBar: Boolean?,
    val uploadingSubissionMessage: String?,
    val isPersistable: Boolean? = false,
    val error: Description?
)
