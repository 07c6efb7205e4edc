package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The scaffold with a scroll behavior the caller already holds. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit,
    content: @Composable (PaddingValues) -> Unit
) = AppScaffold(
    modifier = modifier,
    scaffoldState = rememberScaffoldState(),
    topBar = topBar,
    scrollBehavior = { scrollBehavior },
    content = content
)
