/*
 * Supplies the Denied permission event each time it is invoked.
 */
package app.upgrade.ui

object DeniedEventSupplier : () -> PermissionEvent {
    override fun invoke(): PermissionEvent = PermissionEvent.Denied
}
