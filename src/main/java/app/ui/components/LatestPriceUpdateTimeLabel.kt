/*
 * Holds two composables: a text label filled from a view model's UI state, and a Material Scaffold
 * wrapper that wires a top app bar scroll behavior into the scaffold. The label gets its view
 * model from Hilt, attaches lifecycle observation to it and collects its state with lifecycle
 * awareness. Whenever ignoreMixedPrice changes, the label sends the view model an event carrying
 * the flag, and it shows whatever lastPriceLabelText the state holds. The scaffold calls the
 * scroll behavior factory, attaches the behavior's nested scroll connection to its modifier and
 * passes the same behavior to the top bar. It forwards every other parameter unchanged.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel
import app.presentation.core.ObserveLifeCycle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import kotlin.Unit

/**
 * The view model is not passed in. hiltViewModel scopes it to the nearest ViewModelStoreOwner, so
 * labels under the same owner share one instance and its state.
 */
@Composable
fun LatestPriceUpdateTimeLabel(
    modifier: Modifier = Modifier,
    ignoreMixedPrice: Boolean = false,
    textAlign: TextAlign = TextAlign.Center
) {
    val vm = hiltViewModel<LatestPriceUpdateTimeViewModel>()
    vm.ObserveLifeCycle()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. While the
    // screen is stopped, the label keeps the last collected text.
    val vs by vm.uiState.collectAsStateWithLifecycle()

    // The effect is keyed on ignoreMixedPrice. The event is sent on first composition and again
    // only when the flag changes, not on every recomposition. A change cancels any previous effect
    // that is still running.
    LaunchedEffect(ignoreMixedPrice) {
        vm.setEvent(
            LatestPriceUpdateTimeViewEvent(
                ignoreMixedPrice = ignoreMixedPrice
            )
        )
    }

    // Color and style come from the Material 3 theme. It is imported under an alias because the
    // Material 2 MaterialTheme is also imported for the scaffold defaults.
    Text(
        text = vs.lastPriceLabelText,
        modifier = modifier,
        color = Material3Theme.colorScheme.onBackground,
        textAlign = textAlign,
        style = Material3Theme.typography.bodySmall,
    )
}

/**
 * This wrapper uses the Material 2 Scaffold and its defaults together with a Material 3
 * TopAppBarScrollBehavior, which is why the opt-in is needed. drawerContentColor and contentColor
 * default to values derived from the chosen background colors. Overriding only backgroundColor
 * therefore still gives a matching content color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = MaterialTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    drawerBackgroundColor: Color = MaterialTheme.colors.surface,
    drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
    drawerScrimColor: Color = DrawerDefaults.scrimColor,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    scrollBehavior: @Composable () -> TopAppBarScrollBehavior = ScrollBehaviorFactory,
    content: @Composable (PaddingValues) -> Unit
) {
    // The behavior is created inside composition, so a supplied factory may use remember-based
    // composables. It must be obtained before Scaffold is called, because the modifier and the top
    // bar lambda share this one instance.
    val behavior = scrollBehavior()

    // The scroll behavior's nested scroll connection is attached to the scaffold and handed to the top bar.
    Scaffold(
        modifier = modifier.nestedScroll(behavior.nestedScrollConnection),
        scaffoldState = scaffoldState,
        topBar = { topBar(behavior) },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        isFloatingActionButtonDocked = isFloatingActionButtonDocked,
        drawerContent = drawerContent,
        drawerGesturesEnabled = drawerGesturesEnabled,
        drawerShape = drawerShape,
        drawerElevation = drawerElevation,
        drawerBackgroundColor = drawerBackgroundColor,
        drawerContentColor = drawerContentColor,
        drawerScrimColor = drawerScrimColor,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        content = content
    )
}
