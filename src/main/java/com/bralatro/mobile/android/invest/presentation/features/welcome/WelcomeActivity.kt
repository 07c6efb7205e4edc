/*
 * Hosts the welcome carousel in Compose. Three pages are built once, each as an (image resource,
 * title, subtitle) triple. Small function objects read that one list by page index, giving the
 * carousel its page count, image, title and subtitle. The footer of each page comes from
 * WelcomeCarouselContent, which gets this activity so its buttons can launch login and finish it.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.app.ui.components.CarouselScreen
import androidx.compose.foundation.pager.rememberPagerState

class WelcomeActivity : FragmentActivity() {

    companion object {
        /**
         * Index the pager opens on; it must stay below the page count, which is three here.
         */
        const val firstPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // remember builds the list once and reuses it on recomposition, and every function
            // object below indexes into this same list.
            val pages = remember {
                listOf(
                    Triple(
                        first = R.drawable.ic_welcome_1,
                        second = resources.getString(R.string.welcome_page_1_title),
                        third = resources.getString(R.string.welcome_page_1_subtitle)
                    ),
                    Triple(
                        first = R.drawable.ic_welcome_2,
                        second = resources.getString(R.string.welcome_page_2_title),
                        third = resources.getString(R.string.welcome_page_2_subtitle)
                    ),
                    Triple(
                        first = R.drawable.ic_welcome_3,
                        second = resources.getString(R.string.welcome_page_3_title),
                        third = resources.getString(R.string.welcome_page_3_subtitle)
                    )
                )
            }
            // pageCount is a lambda, so the pager reads pages.size, which is 3.
            val pagerState = rememberPagerState(
                initialPage = firstPage,
                pageCount = WelcomePageCountFunction(pages)
            )
            // footerContent gets the current page index, which decides whether the second
            // disclaimer has text.
            CarouselScreen(
                pagerState = pagerState,
                pageImage = WelcomeIconFunction(pages),
                pageTitle = WelcomeTitleFunction(pages),
                pageSubtitle = WelcomeSubtitleFunction(pages),
                footerContent = { page -> WelcomeCarouselContent(this@WelcomeActivity, page) }
            )
        }
    }
}
