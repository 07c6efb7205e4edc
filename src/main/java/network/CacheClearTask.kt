/*
 * An Action that removes every entry from the OkHttp cache.
 */
package network

import okhttp3.Cache

internal class CacheClearTask(
    private val cache: Cache,
) : Action {

    override fun invoke() {
        cache.evictAll()
    }
}
