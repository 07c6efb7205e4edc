/*
 * Supplies the pager's page count as the size of the pages list.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

internal class WelcomePageCountFunction(
    private val pages: List<Triple<Int, String, String>>
) : () -> Int {

    override fun invoke(): Int = pages.size
}
