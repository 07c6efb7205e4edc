package accountactivity.ui

import androidx.paging.compose.LazyPagingItems

/** The item at index without triggering a page load, or null outside the loaded list. */
internal fun <T : Any> LazyPagingItems<T>.peekItem(index: Int): T? =
    if (index in 0 until itemCount) peek(index) else null
