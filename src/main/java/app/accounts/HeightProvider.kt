/*
 * Returns SizeProvider's height, read again and converted to Float on each call.
 */
package app.accounts

class HeightProvider(private val sizeProvider: SizeProvider) : () -> Float{
    override fun invoke(): Float = sizeProvider.height().toFloat()
}
