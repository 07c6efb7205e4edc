/*
 * Unwraps a WrappedValue into its value. Any other input fails at the cast with
 * ClassCastException.
 */
package app.image.mapper

import coil.request.Options as MappingRequest
import wrapper.WrappedValue

class FieldExtractor : Mapper<Any, Any> {
    override fun map(input: Any, request: MappingRequest): Any? {
        input as WrappedValue
        return input.value
    }
}
