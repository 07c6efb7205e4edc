package app.request

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Restarts the delegate when the view is attached and cancels it when detached.
 */
internal class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {

    private var job: Job? = null
    var requestDelegate: ViewTargetRequestDelegate? = null
    var disposable: ViewTargetDisposable? = null
    var isRestart: Boolean = false

    /** Cancel previous requests attached to the view. */
    @Synchronized
    fun dispose() {
        job?.cancel()
        // Dispatchers.Main.immediate runs inline when already on the main thread and is posted
        // otherwise. Keeping the job lets a later call cancel pending cleanup.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            requestDelegate?.let {
                it.job.cancel()
                (it.target as? LifecycleObserver)?.let(it.lifecycle::removeObserver)
                it.lifecycle.removeObserver(it)
            }
            requestDelegate = null
        }
        // Cleared at once, so a ViewTargetDisposable's own dispose no longer matches and does
        // nothing.
        disposable = null
    }

    /**
     * Store a reference to the current disposable and return it.
     */
    @Synchronized
    fun track(job: Deferred<LoadResult>): ViewTargetDisposable {
        // If this method is called from a restartable request, return the existing disposable.
        val disposable = this.disposable
        // Reuse happens only on the main thread after an attach restart. The flag is consumed, so
        // the next call creates a new disposable.
        if (disposable != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            isRestart = false
            disposable.job = job
            return disposable
        }

        // Otherwise, cancel previous requests attached to this view and return a new disposable.
        this.job?.cancel()
        // Cancels any cleanup still pending from dispose().
        this.job = null
        return ViewTargetDisposable(view, job).also { this.disposable = it }
    }

    override fun onViewAttachedToWindow(view: View) {
        requestDelegate?.let {
            // Set before restarting so that a following track() on the main thread reuses the
            // existing disposable.
            isRestart = true
            it.imageLoader.enqueue(it.initialRequest)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        requestDelegate?.let {
            // The delegate is kept on detach, so a later attach can restart it.
            it.job.cancel()
            (it.target as? LifecycleObserver)?.let(it.lifecycle::removeObserver)
            it.lifecycle.removeObserver(it)
        }
    }
}
