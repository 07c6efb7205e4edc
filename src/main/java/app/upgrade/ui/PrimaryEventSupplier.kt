/*
 * Two suppliers that both return the Primary permission event when invoked.
 */
package app.upgrade.ui

object PrimaryEventSupplier : () -> PermissionEvent {
    override fun invoke(): PermissionEvent = PermissionEvent.Primary
}

object AlternatePrimaryEventSupplier : () -> PermissionEvent {
    override fun invoke(): PermissionEvent = PermissionEvent.Primary
}
