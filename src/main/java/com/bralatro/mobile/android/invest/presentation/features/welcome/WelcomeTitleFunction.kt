/*
 * Returns a page's title, the triple's second element; bad indices throw.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

internal class WelcomeTitleFunction(private val pages: List<Triple<Int, String, String>>) : (Int) -> String {
    override fun invoke(page: Int): String =
        pages[page].second
}
