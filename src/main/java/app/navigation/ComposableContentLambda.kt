/*
 * Wraps any composable content in NetworkDetectionScreen so it can be passed on as a plain
 * composable lambda.
 */
package app.navigation

import androidx.compose.runtime.Composable

private class ComposableContentLambda(private val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NetworkDetectionScreen(content)
    }
}
