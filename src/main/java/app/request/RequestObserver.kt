package app.request

import androidx.lifecycle.e_2

/**
 * All callbacks default to no-ops, so implementers override only the ones they need.
 */
interface RequestObserver : e_2 {
    fun start() {}

    fun dispose() {}

    fun restart() {}
}
