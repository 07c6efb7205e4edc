/*
 * Runs the caller's lifecycle callbacks while this composable is in composition. It wraps them in
 * one observer and attaches that observer to the current lifecycle owner. The callbacks are kept
 * as updated state, so the observer always calls the newest lambdas. The effect decides when the
 * observer is attached.
 */
package com.bralatro.mobile.android.invest.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.LifecycleObserverDisposable

/**
 * Observes the lifecycle of the current [LifecycleOwner] while in composition and invokes the latest callbacks.
 * The observer is registered again when the owner or [key] changes.
 */
@Composable
public fun LocalLifecycleObserver(
    key: Any? = null,
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    // Each delegate is refreshed on every recomposition, so a new lambda takes effect without
    // rebuilding or re-registering the observer.
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    // Remembered without keys, so one observer instance serves this call for as long as it stays
    // in composition.
    val lifecycleObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = currentOnCreate()
            override fun onStart(owner: LifecycleOwner) = currentOnStart()
            override fun onResume(owner: LifecycleOwner) = currentOnResume()
            override fun onPause(owner: LifecycleOwner) = currentOnPause()
            override fun onStop(owner: LifecycleOwner) = currentOnStop()
            override fun onDestroy(owner: LifecycleOwner) = currentOnDestroy()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, key) {
        // A newly added observer is replayed the events up to the current state, so for a resumed
        // owner onCreate, onStart and onResume fire at once.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Returned as the effect's disposal result. It runs when the owner or key changes, before
        // the new registration, or when this call leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, lifecycleObserver)
    }
}
