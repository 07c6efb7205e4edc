package com.bralatro.mobile.android.invest.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.components.carouselWithSubtitle

/** Receiver of a carousel page's footer: the column under the page indicators. */
class CarouselItemScope(scope: ColumnScope) : ColumnScope by scope

/** A carousel of pages, each an image, a title and a subtitle, with the footer of the current page. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselScreen(
    pagerState: PagerState,
    @DrawableRes pageImage: (Int) -> Int,
    pageTitle: (Int) -> String,
    pageSubtitle: (Int) -> String,
    footerContent: @Composable CarouselItemScope.(Int) -> Unit,
) = carouselWithSubtitle(
    pagerState = pagerState,
    icon = pageImage,
    title = pageTitle,
    subtitle = pageSubtitle,
    footerContent = { page -> CarouselItemScope(this).footerContent(page ?: pagerState.currentPage) },
)
