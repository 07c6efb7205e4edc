/*
 * Forwards each boolean it receives to the wrapped callback unchanged.
 */
package solredor

class BooleanCallbackAdapter(private val onChanged: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(onOff: Boolean) = onChanged(onOff)
}
