/*
 * Provides a CoroutineExceptionHandler element that can be added to a coroutine context. It is
 * registered under the CoroutineExceptionHandler key and keeps a nullable image loader reference.
 */
package imageloader

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import coil.ImageLoader as RealImageLoader

class ImageLoaderExceptionHandler(val imageLoader: RealImageLoader?)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

    // Uncaught exceptions from the loader's scope are ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }

}
