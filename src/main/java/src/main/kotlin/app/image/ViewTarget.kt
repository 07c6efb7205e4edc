package app.image

import android.view.View

/**
 * Covariant in T, so a ViewTarget<ImageView> can be used where ViewTarget<View> is expected.
 */
interface ViewTarget<out T : View> : DrawableTarget {

    /**
     * The target view.
     */
    val view: T
}
