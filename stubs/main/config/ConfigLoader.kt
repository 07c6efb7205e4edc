package config

import android.util.Log

/**
 * Stand-in for the crash reporter the app logs to: it writes to the Android log.
 */
class ConfigLoader private constructor() {
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun logError(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }

    companion object {
        private const val TAG = "ConfigLoader"
        private val instance = ConfigLoader()

        fun getInstance(): ConfigLoader = instance

        fun create(): ConfigLoader = instance
    }
}
