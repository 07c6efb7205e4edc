package app.request

import android.view.View
import imageloader.util.Utils
import kotlinx.coroutines.Deferred

/**
 * The job is volatile because track() may replace it on restart from another thread.
 */
internal class ViewTargetDisposable(
    val view: View,
    job: Deferred<LoadResult>
) : Disposable {

    // The job that is loading the request.
    @Volatile var job: Deferred<LoadResult> = job

    override fun dispose() {
        // Only dispose if this is still the view's current disposable.
        val requestManager = Utils.requestManager(view)
        // Compared under the manager's lock, which track() and dispose() also hold.
        if (synchronized(requestManager) { this !== requestManager.disposable }) return
        Utils.requestManager(view).dispose()
    }
}
