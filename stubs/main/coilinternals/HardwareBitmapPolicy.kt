// Stand-in for coil 2's internal hardware-bitmap service (coil.util.HardwareBitmapService and its
// implementations, not public API), as app/request/RequestService.kt, the project's copy of coil's
// RequestService, names it: whether a bitmap of a size may be a hardware bitmap.
package imageloader.util

import coil.size.Size

interface HardwareBitmapPolicy {
    fun allowHardware(size: Size): Boolean
}

/** Always the same answer, for devices that can or can't use hardware bitmaps at all. */
class FixedHardwareBitmapPolicy(private val allow: Boolean) : HardwareBitmapPolicy {
    override fun allowHardware(size: Size) = allow
}

/** Devices whose hardware bitmaps are known to be broken; none is listed here. */
object HardwareBitmaps {
    val isDisabled: Boolean = false
}
