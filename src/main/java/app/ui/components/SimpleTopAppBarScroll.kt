package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** SimpleTopAppBar that collapses with the given scroll behaviour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigateUp: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior?,
) = androidx.compose.material3.TopAppBar(
    title = { androidx.compose.material3.Text(text = title, maxLines = 1) },
    modifier = modifier,
    navigationIcon = navigationIcon ?: { BackNavigationButton(Icons.AutoMirrored.Filled.ArrowBack, onNavigateUp) },
    actions = actions ?: {},
    scrollBehavior = scrollBehavior,
)
