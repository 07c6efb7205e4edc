package app.priceplan.ui

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable
import app.ui.components.BackNavigationButton

@Composable
private fun ActionButtonComposable(
    scrollBehavior: ha_2,
    onClose: () -> Unit
) {
    // The title is left empty, and onClose runs when back is clicked.
    BackNavigationButton(
        title = "",
        scrollBehavior = scrollBehavior,
        onBackClick = onClose
    )
}
