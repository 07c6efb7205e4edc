package backstack

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

/** Whether the entry is shown, i.e. at least started. */
fun isActive(entry: NavBackStackEntry?): Boolean =
    entry != null && entry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
