/*
 * Returns the given offset unchanged; used as the label's slide-in offset.
 */
package presentation.connection

object EnterOffsetConverter : (Int) -> Int {
    override fun invoke(p1: Int) = p1
}
