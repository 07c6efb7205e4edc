package app.image.mapper

import app.request.MappingRequest

interface Mapper<T : Any, V : Any> {
    fun map(input: T, request: MappingRequest): V?
}
