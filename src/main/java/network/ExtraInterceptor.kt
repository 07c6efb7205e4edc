package network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs HTTP traffic by level: 1 nothing, 2 request and status lines, 3 also headers, 4 also bodies.
 */
class ExtraInterceptor(initialLevel: Int) : Interceptor {
    @JvmField
    var logLevel: Int = initialLevel

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (logLevel < 2) return chain.proceed(request)
        Log.d(TAG, "--> ${request.method} ${request.url}")
        if (logLevel >= 3) request.headers.forEach { (name, value) -> Log.d(TAG, "$name: $value") }
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code} ${response.request.url}")
        if (logLevel >= 3) response.headers.forEach { (name, value) -> Log.d(TAG, "$name: $value") }
        if (logLevel >= 4) Log.d(TAG, response.peekBody(Long.MAX_VALUE).string())
        return response
    }

    private companion object {
        const val TAG = "OkHttp"
    }
}
