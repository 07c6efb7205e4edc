/*
 * Converts an input into another form for a request, where null means the mapper does not apply.
 */
package app.image.mapper

import coil.request.Options as MappingRequest

interface Mapper<T : Any, V : Any> {
    fun map(input: T, request: MappingRequest): V?
}
