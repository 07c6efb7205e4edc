/*
 * Offset lambda that ignores the given height and always returns -500, so the chip slides in from
 * 500 px above its place.
 */
package app.navigation

internal object FixedOffsetProvider : (Int) -> Int {
    override fun invoke(p0: Int): Int {
        return -500
    }
}
