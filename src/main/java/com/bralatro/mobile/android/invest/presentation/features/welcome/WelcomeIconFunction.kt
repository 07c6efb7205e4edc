/*
 * Returns a page's drawable resource, the triple's first element; bad indices throw.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

internal class WelcomeIconFunction(private val pages: List<Triple<Int, String, String>>) : (Int) -> Int {
    override fun invoke(page: Int): Int =
        pages[page].first
}
