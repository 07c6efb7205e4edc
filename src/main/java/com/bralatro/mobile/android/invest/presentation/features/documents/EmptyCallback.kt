/*
 * Returns a lambda that does nothing, used as the dialog's dismiss callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

@Suppress("FunctionName")
internal fun EmptyCallback() = {}
