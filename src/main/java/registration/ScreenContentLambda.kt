/*
 * Renders the screen with no-op callbacks, so its buttons and back do nothing.
 */
package registration

import androidx.compose.runtime.Composable

@Composable
internal fun ScreenContentLambda() {
    WhatYouWillNeedScreen(
        openRegistration = {},
        dismiss = {}
    )
}
