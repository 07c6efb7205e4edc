package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A top bar with a composable title, a back button and [actions] that collapses with the scroll behaviour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithProgress(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigateUp: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior?,
    actions: @Composable RowScope.() -> Unit = {},
) = TopAppBar(
    title = title,
    modifier = modifier,
    navigationIcon = { BackNavigationButton(Icons.AutoMirrored.Filled.ArrowBack, navigateUp) },
    actions = actions,
    scrollBehavior = scrollBehavior,
)
