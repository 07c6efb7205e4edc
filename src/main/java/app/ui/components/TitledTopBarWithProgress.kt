package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A top bar with a composable title and a back button that collapses with the scroll behaviour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithProgress(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigateUp: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior?,
) = TopAppBar(
    title = title,
    modifier = modifier,
    navigationIcon = { BackNavigationButton(Icons.AutoMirrored.Filled.ArrowBack, navigateUp) },
    scrollBehavior = scrollBehavior,
)
