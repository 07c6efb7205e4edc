/*
 * A callback that does nothing, for places needing a no-argument action.
 */
package app.discover

object EmptyCallback : () -> Unit {
  override fun invoke() {}
}
