/*
 * Width minus one offset, so 360 with offset 16 gives 344.
 */
package app.nortefen.ui

class OffsetFromStart(private val offset: Float) : (Float) -> Float {
    override fun invoke(maxWidth: Float) = maxWidth - offset
}
