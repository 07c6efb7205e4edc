/*
 * Returns the given offset unchanged; used as the label's slide-out offset.
 */
package presentation.connection

object ExitOffsetConverter : (Int) -> Int {
    override fun invoke(p1: Int) = p1
}
