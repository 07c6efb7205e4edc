package app.upgrade.ui

/** What the push-notification prompt hears back: go on (Primary) or show the prompt (Denied). */
sealed interface PermissionEvent {
    object Primary : PermissionEvent
    object Denied : PermissionEvent
}
