/*
 * Turns an Android resource ID into an android.resource URI in the app's own package. It returns
 * null when the ID names no resource, which getResourceEntryName reports by throwing
 * NotFoundException.
 */
package app.image.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.Options as MappingRequest

internal class ResourceIdMapper : Mapper<Any, Any> {
    override fun map(input: Any, request: MappingRequest): Any? {
        input as Number
        val resId = input.toInt()
        val ctx = request.context
        val exists = try {
            ctx.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return if (exists) Uri.parse("android.resource://${ctx.packageName}/$resId") else null
    }
}
