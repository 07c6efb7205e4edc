package app.request

import android.graphics.drawable.Drawable

/** The outcome of an image request: the drawable it ended with and the request itself. */
abstract class LoadResult {
    abstract val drawable: Drawable?
    abstract val request: RequestOptions
}
