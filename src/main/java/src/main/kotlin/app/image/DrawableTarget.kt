/*
 * Callbacks for the stages of an image load, each a no-op by default.
 */
package app.image

import android.graphics.drawable.Drawable

interface DrawableTarget {
    public fun onPrepareLoad(drawable: Drawable?) {}

    public fun onLoadSucceeded(drawable: Drawable?) {}

    public fun onLoadFailed(drawable: Drawable?) {}
}
