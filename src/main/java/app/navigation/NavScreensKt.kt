/*
 * Shared screen wrappers. ScreenScaffold puts content on a themed background surface, and
 * NetworkDetectionScreen draws content with an offline chip layered above it. Connectivity comes
 * from a Hilt-provided view model whose Boolean state flow is collected with lifecycle awareness.
 * While that state is false, the chip slides down from the top over one second, and it slides back
 * up when the state turns true.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ProvideColorScheme
import com.bralatro.mobile.android.invest.presentation.navigation.NetworkDetectionViewModel

@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    screen: @Composable (() -> Unit),
) {
    // The Surface sits inside ProvideColorScheme, so both it and the screen compose under that
    // scheme. The modifier applies to the Surface only.
    ProvideColorScheme {
        Surface(
            modifier = modifier,
            color = androidx.compose.material.MaterialTheme.colors.background,
            content = { screen() },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NetworkDetectionScreen(
    content: @Composable () -> Unit,
) {
    // hiltViewModel resolves this from the ViewModelStoreOwner found in the current composition,
    // so screens sharing that owner share one instance.
    val networkDetectionViewModel = hiltViewModel<NetworkDetectionViewModel>()
    // True means connected. Collection pauses while the lifecycle is below STARTED, and the value
    // is kept across those pauses.
    val networkState by networkDetectionViewModel.networkState.collectAsStateWithLifecycle()

    Box(modifier = Modifier.fillMaxSize()) {
        // Content is emitted first, so the chip, declared later in the same Box, is stacked on top
        // of it.
        content()
        // The chip is centred at the top and kept below the status bar. Enter and exit both use
        // -500, so it arrives from above and leaves upward.
        AnimatedVisibility(
            modifier = Modifier.align(alignment = Alignment.TopCenter).statusBarsPadding(),
            visible = !networkState,
            enter = slideInVertically(
                initialOffsetY = FixedOffsetProvider,
                animationSpec = tween(durationMillis = 1000),
            ),
            exit = slideOutVertically(
                targetOffsetY = MinusFiveHundredProvider,
                animationSpec = tween(durationMillis = 1000),
            ),
        ) {
            // Chip colours are swapped between dark and light theme
            val (backgroundColor, contentColor) = when (isSystemInDarkTheme()) {
                true -> Color.White to Color.Black
                false -> Color.Black to Color.White
            }
            // The click does nothing. The chip only reports the offline state.
            Chip(
                onClick = NoOpAction,
                colors = ChipDefaults.chipColors(
                    backgroundColor = backgroundColor,
                    contentColor = contentColor,
                ),
            ) {
                NoNetworkChip(contentColor)
            }
        }
    }
}
