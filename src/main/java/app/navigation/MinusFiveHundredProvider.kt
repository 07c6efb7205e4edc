/*
 * Returns the same constant -500 for any height and is used as the slide-out target, so the chip
 * leaves upward.
 */
package app.navigation

internal object MinusFiveHundredProvider : (Int) -> Int {
    override fun invoke(p0: Int): Int {
        return -500
    }
}
