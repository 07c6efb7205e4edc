/*
 * Keeps the state of RealImageLoader.executeMain while it is suspended. Its fields hold the
 * loader, request, options, target and bitmap, and label records where to resume. When resumed,
 * invokeSuspend stores the incoming result and calls executeMain again, passing this continuation.
 */
package imageloader

import android.graphics.Bitmap
import app.request.RequestObserver
import app.request.RequestOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExecuteMainContinuation(imageLoader: RealImageLoader, completion: Continuation<kotlin.Any?>?)
    : ContinuationImpl(completion) {
    var loader: RealImageLoader? = null
    var request: RequestObserver? = null
    var options: RequestOptions? = null
    var target: RequestTarget? = null
    var bitmap: Bitmap? = null
    var result: Any? = null
    var label = 0
    val imageLoader: RealImageLoader = imageLoader

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering executeMain.
        this.label = this.label or Int.MIN_VALUE
        return imageLoader.executeMain(null, 0, this)
    }
}
