/*
 * Turns a RequestOptions and a resolved size into decoder Options, and builds error results for
 * failed requests. createOptions picks the bitmap config in three steps. It passes the requested
 * config through a transformation filter, then the static canUseHardware check, then a per-device
 * hardware policy chosen once at construction, and falls back to ARGB_8888. It also adjusts scale,
 * the RGB 565 flag and the network cache policy before copying the other request fields.
 */
package app.request

import android.graphics.Bitmap
import android.os.Build
import coil.request.NullRequestDataException
import compat.Api26HardwareBitmapPolicy
import coil.ImageLoader
import coil.target.ViewTarget
import coil.size.Dimension
import coil.size.Size as ImageResult
import coil.size.Scale
import imageloader.util.BitmapConfigs
import imageloader.util.FixedHardwareBitmapPolicy
import imageloader.util.HardwareBitmapPolicy
import imageloader.util.HardwareBitmaps
import imageloader.util.Requests
import imageloader.util.SystemStatus
import imageloader.util.Utils
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.Options

/** Responsible for handling any logic related to [RequestOptions]. */
internal class RequestService(
    private val imageLoader: ImageLoader,
    private val sizeResolver: SystemStatus
) {
    // Decides per size whether hardware bitmaps may be used on this device.
    private val strategy: HardwareBitmapPolicy = when {
        // Below API 26, or when HardwareBitmaps reports them disabled, hardware configs are
        // refused for every size.
        Build.VERSION.SDK_INT < 26 || HardwareBitmaps.isDisabled -> FixedHardwareBitmapPolicy(false)
        // On API 26 and 27 the decision is made per size by this policy; from API 28 on, hardware
        // is always allowed.
        Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 -> Api26HardwareBitmapPolicy()
        else -> FixedHardwareBitmapPolicy(true)
    }

    companion object {

        /** Return 'false' if a hardware [config] can't be used for [request]. */
        fun canUseHardware(request: RequestOptions, config: Bitmap.Config): Boolean {
            // Non-hardware configs need no further checks.
            if (!BitmapConfigs.isHardware(config)) return true
            if (!request.allowHardware) return false
            val target = request.target
            if (target is ViewTarget<*>) {
                val view = target.view
                // Only an attached view without hardware acceleration blocks it; a detached view
                // passes.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }

            return true
        }

        /** Return the correct [ErrorResult] for [request] and [throwable]. */
        fun errorResult(request: RequestOptions, throwable: Throwable): ErrorResult {
            // A missing-data failure prefers the fallback drawable and uses the error drawable
            // only when no fallback is set.
            val error = if (throwable is NullRequestDataException) {
                request.fallback
                    ?: request.error
            } else {
                request.error
            }
            return ErrorResult(error, request, throwable)
        }
    }

    /** Create a new [Options] object from a [request]. */
    fun createOptions(request: RequestOptions, size: ImageResult): Options {
        // The requested config survives only when there are no transformations or it is in
        // TRANSFORMATION_CONFIGS; otherwise it becomes null, which the next step turns into
        // ARGB_8888.
        val colorSpace = request.bitmapConfig.takeIf { request.transformations.isEmpty() || it in Utils.TRANSFORMATION_CONFIGS }
        val config = if (colorSpace == null || BitmapConfigs.isHardware(colorSpace) &&
            (!canUseHardware(request, colorSpace) || !strategy.allowHardware(size))
        ) {
            Bitmap.Config.ARGB_8888
        } else {
            colorSpace
        }

        // When sizeResolver.isAvailable is false, network caching is turned off for this request.
        val precision = if (sizeResolver.isAvailable) request.networkCachePolicy else CachePolicy.DISABLED

        // Fall back to FIT if either dimension is undefined.
        val scale = when {
            size.width == Dimension.Undefined || size.height == Dimension.Undefined -> Scale.FIT
            else -> request.scale
        }

        // Disable allowRgb565 for transformations and for Bitmap.Config.ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            Requests.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            precision
        )
    }
}
