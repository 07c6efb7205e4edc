// Stand-in for coil 2's internal request helpers (coil.util's bitmap config checks, allowInexactSize
// and SystemCallbacks, not public API), as app/request/RequestService.kt names them.
package imageloader.util

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.ImageView
import app.request.ViewTargetRequestManager
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget
import java.util.WeakHashMap

object BitmapConfigs {
    fun isHardware(config: Bitmap.Config?): Boolean =
        Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}

object Requests {
    /** Whether the image may be loaded at a size other than the one asked for. */
    fun allowInexactSize(request: ImageRequest): Boolean = when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        Precision.AUTOMATIC -> {
            val target = request.target
            val sizeResolver = request.sizeResolver
            target is ViewTarget<*> && target.view is ImageView &&
                sizeResolver is ViewSizeResolver<*> && sizeResolver.view === target.view
        }
    }
}

object Utils {
    /** The bitmap configs transformations can work with. */
    val TRANSFORMATION_CONFIGS: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    private val requestManagers = WeakHashMap<View, ViewTargetRequestManager>()

    /** The view's request manager, made and attached to the view on first use. */
    internal fun requestManager(view: View): ViewTargetRequestManager = synchronized(requestManagers) {
        requestManagers.getOrPut(view) {
            ViewTargetRequestManager(view).also(view::addOnAttachStateChangeListener)
        }
    }
}

/** Whether the device is online: requests made offline don't go to the network. */
class SystemStatus(private val context: Context) {
    val isAvailable: Boolean
        get() {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
