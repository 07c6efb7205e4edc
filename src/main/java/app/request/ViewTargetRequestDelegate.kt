package app.request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import coil.target.ViewTarget
import imageloader.util.Utils
import kotlinx.coroutines.Job

/**
 * An image request shown in a view: it can be started again when the view is attached again, and
 * it is disposed of when the lifecycle is destroyed.
 */
class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader,
    val initialRequest: RequestOptions,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        Utils.requestManager(target.view).dispose()
    }
}
