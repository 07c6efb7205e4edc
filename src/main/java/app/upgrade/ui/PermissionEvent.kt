package app.upgrade.ui

sealed interface PermissionEvent {
    data object Primary : PermissionEvent

    data object Denied : PermissionEvent
}
