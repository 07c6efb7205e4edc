/*
 * Builds a no-argument action that always passes false to the given result callback.
 */
package settings

private fun FalseValueToggleCallback(onResult: (Boolean) -> Unit): () -> Unit {
    return { onResult(false) }
}
