// Stand-in for coil 2's internal LimitedFileDescriptorHardwareBitmapService (not public API), as
// app/request/RequestService.kt names it: on API 26 and 27 each hardware bitmap holds a file
// descriptor, so small bitmaps and a process short of descriptors get software bitmaps.
package compat

import coil.size.Dimension
import coil.size.Size
import imageloader.util.HardwareBitmapPolicy
import java.io.File

class Api26HardwareBitmapPolicy : HardwareBitmapPolicy {
    override fun allowHardware(size: Size): Boolean {
        val width = size.width
        val height = size.height
        if (width is Dimension.Pixels && width.px < MIN_SIZE_DIMENSION) return false
        if (height is Dimension.Pixels && height.px < MIN_SIZE_DIMENSION) return false
        return (File("/proc/self/fd").list()?.size ?: 0) < FILE_DESCRIPTOR_LIMIT
    }

    private companion object {
        const val MIN_SIZE_DIMENSION = 100
        const val FILE_DESCRIPTOR_LIMIT = 800
    }
}
