/*
 * Wraps a Boolean result callback in a no-argument action that always reports false.
 */
package settings

private fun FalseValueCallback(onResult: (Boolean) -> Unit): () -> Unit {
    return { onResult(false) }
}
