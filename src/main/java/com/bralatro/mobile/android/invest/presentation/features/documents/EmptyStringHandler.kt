/*
 * Returns a lambda that ignores its String, the default URL handler.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

@Suppress("FunctionName")
internal fun EmptyStringHandler() = { _: String -> }
