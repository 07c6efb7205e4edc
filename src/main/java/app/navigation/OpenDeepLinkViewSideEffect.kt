/*
 * A view effect whose only data is a single DeepLink.
 */
package app.navigation

import app.presentation.core.ViewEffect

private data class OpenDeepLinkViewSideEffect(val deepLink: DeepLink) : ViewEffect
