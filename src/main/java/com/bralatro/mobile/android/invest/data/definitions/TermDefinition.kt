package com.bralatro.mobile.android.invest.data.definitions

import com.squareup.moshi.JsonClass

/** A glossary entry shown in an info popup: the term's title and its explanation. */
@JsonClass(generateAdapter = true)
data class TermDefinition(
    val title: String,
    val description: String,
)
