package httputil

/** Time-outs and cache size of the app's HTTP clients. */
object Durations {
    const val TIMEOUT = 30L
    const val CACHE_SIZE = 10L * 1024 * 1024
}
