package com.bralatro.mobile.android.invest.presentation.applinks

/**
 * A link to open in the web view, with whether the page needs the user signed in.
 */
data class AppLink(val uri: String, val requiresAuthentication: Boolean)
