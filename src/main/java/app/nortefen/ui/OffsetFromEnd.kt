/*
 * Width minus both offsets, so 360 with 16 and 16 gives 328.
 */
package app.nortefen.ui

class OffsetFromEnd(
    private val leadingOffset: Float,
    private val trailingOffset: Float
) : (Float) -> Float {
    override fun invoke(maxWidth: Float) = maxWidth - (leadingOffset + trailingOffset)
}
