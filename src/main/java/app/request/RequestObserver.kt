/*
 * Lifecycle observer adding start, dispose and restart hooks whose defaults do nothing.
 */
package app.request

import androidx.lifecycle.DefaultLifecycleObserver

interface RequestObserver : DefaultLifecycleObserver {
    fun start() {}

    fun dispose() {}

    fun restart() {}
}
