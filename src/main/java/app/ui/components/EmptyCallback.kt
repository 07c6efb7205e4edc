/*
 * No-op callback, used as showSnackbar's default dismissal handler.
 */
package app.ui.components

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
