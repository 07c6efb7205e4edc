/*
 * Contract for turning a value and its request options into a cache key string.
 */
package cache.key

import coil.request.Options as RequestContext

internal interface KeyGenerator2<T : Any> {
  fun key(value: T, requestContext: RequestContext): String
}
