package com.bralatro.mobile.android.invest.domain.nortefen.model

/** A template's link button (label and url): the same thing as a teaser's button. */
typealias LegacyButton = Teaser.Button
