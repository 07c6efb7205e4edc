package com.bralatro.mobile.android.invest.data.definitions

/** A glossary entry shown in an info popup: the term's title and its explanation. */
data class TermDefinition(
    val title: String,
    val description: String,
)
