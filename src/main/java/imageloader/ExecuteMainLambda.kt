/*
 * Runs the image fetch chain as a two-argument suspend lambda over a CoroutineScope. It captures
 * the options, loader, image result, target and optional bitmap. invoke builds a fresh instance
 * through create and starts it, and label then steps the body from starting the chain to resuming
 * after it.
 */
package imageloader

import android.graphics.Bitmap
import app.request.RequestOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import image.ImageResult
import fetch.ImageFetchChain

class ExecuteMainLambda(val options: RequestOptions,
                        val imageLoader: RealImageLoader,
                        val request: ImageResult,
                        val target: RequestTarget,
                        val bitmap: Bitmap?,
                        completion: Continuation<kotlin.Any?>?)
    : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<kotlin.Unit>, kotlin.Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call makes a new instance with the same captured values and label 0, so a lambda
        // can be invoked more than once without sharing progress.
        return ExecuteMainLambda(options, imageLoader, request, target, bitmap, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ExecuteMainLambda).invokeSuspend(Unit)
    }

    /**
     * Label 0 starts the fetch chain. Label 1 runs on resume, rethrows a failed result, and
     * otherwise returns the chain's result as passed in.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                // The chain starts at index 0 with options in both request positions. Its last
                // argument is true only when a bitmap was supplied.
                val chain = ImageFetchChain(options, imageLoader.defaults, 0,
                        options, request, target, bitmap != null)
                // The label is set before proceed so that, if proceed suspends, the later resume
                // takes the label 1 branch.
                this.label = 1
                // If proceed finishes without suspending, its value returns here directly and
                // label 1 is never reached.
                return chain.proceed(options, this)
            }
            1 -> kotlin.ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result
    }
}
