package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** A top bar with a text title, its actions and, when [onBackClick] is given, a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithProgress(
    title: String,
    actions: @Composable RowScope.() -> Unit,
    onBackClick: (() -> Unit)?,
) = AppTopBar(title = title, onNavigationClick = onBackClick, actions = actions)
