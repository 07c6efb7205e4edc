/*
 * Shows a top app bar with an empty title that follows the given scroll behavior, with onClose as
 * its navigation click. The opt-in covers the experimental Material3 scroll behavior type.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.priceplan.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar

@Composable
internal fun ActionButtonComposable(
    scrollBehavior: TopAppBarScrollBehavior,
    onClose: () -> Unit
) {
    AppTopBar(
        title = "",
        scrollBehavior = scrollBehavior,
        onNavigationClick = onClose
    )
}
