/*
 * Registers itself with the process lifecycle when constructed. It then sets a shared foreground
 * flag on process start and clears it on stop. It also logs an app-start event each time the
 * process comes to the foreground. Readers watch the flag through isAppForeground.
 */
package com.bralatro.mobile.android.invest

import analytics.event.AppStartEvent
import analytics.mparticle.MParticleTracker
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.navigation.ContextHolder
import app.user.UserComponentManager
import app.user.UserSessionChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the whole app between foreground and background (push notifications arrive silently
 * while it is in the foreground) and logs each opening of the app.
 */
class ForegroundBackgroundObserver(
    private val context: Context,
    private val userSessionChecker: UserSessionChecker,
    private val userComponentManager: UserComponentManager,
    private val contextHolder: ContextHolder,
    private val mParticleTracker: MParticleTracker
) : DefaultLifecycleObserver {

    /**
     * Starts false until the first onStart. Only onStart and onStop write it.
     */
    private val foreground = MutableStateFlow(false)

    init {
        // Because registration happens in init, each instance observes the process from creation.
        // ProcessLifecycleOwner reports onStart when the first activity starts and onStop a little
        // after the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Exposed as a read-only StateFlow, so callers can watch the flag but not set it.
     */
    fun isAppForeground(): StateFlow<Boolean> = foreground

    override fun onStart(owner: LifecycleOwner) {
        foreground.value = true
        // Logged on every return to the foreground, not only on the first launch.
        mParticleTracker.logEvent(AppStartEvent())
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.value = false
    }
}
