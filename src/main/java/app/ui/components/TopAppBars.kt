/*
 * Builds the app's top bars in Compose by stacking a Material3 bar over a 1dp divider whose color
 * fades in once scroll progress passes a small threshold. SmallTopBar adds a crossfading text
 * title and an optional close button, then delegates to CenteredTopBar, which wraps a
 * center-aligned bar in TopBarWithProgress; LargeTopBar does the same with a large bar and blends
 * two titles by collapse progress. One TopAppBarScrollBehavior is passed both to the Material bar,
 * which reacts to scrolling, and to the wrapper, which reads its state to drive the divider.
 */
package app.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Shared wrapper for every bar here: paints containerColor behind the given content and draws a
 * divider under it. By default the progress is the scroll state's overlappedFraction, or 0 when no
 * scroll behavior is given, so the divider then stays transparent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithProgress(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    containerColor: Color = MaterialTheme.colors.background,
    progressColor: Color,
    progressState: TopAppBarScrollBehavior? = null,
    progressFraction: () -> Float = remember(progressState) {
        { progressState?.state?.overlappedFraction ?: 0f }
    },
) {
    // progressFraction() is read during composition, so the target color is recomputed on each
    // recomposition; for example, 0.03 targets Transparent and 0.2 targets progressColor, and
    // animateColorAsState fades between them.
    Column(modifier = modifier.background(containerColor)) {
        // The bottom line only shows once the fraction passes a small threshold.
        val animatedIndicatorColor by animateColorAsState(
            if (progressFraction() > 0.05f) progressColor else Color.Transparent
        )
        // The bar is emitted before the divider so the line sits directly beneath it.
        content()
        // The divider keeps its 1dp height even while transparent, so the layout does not jump
        // when it appears.
        Divider(
            modifier = Modifier,
            color = animatedIndicatorColor,
            thickness = 1.dp,
        )
    }
}

/**
 * Text-title bar. scrollBehavior defaults to progressState, and whichever is used goes to
 * CenteredTopBar as its progressState. A close icon is appended after the caller's actions when
 * onCloseButtonClick or trailingIcon is set; onCloseButtonClick wins if both are given, and
 * neither gives no close icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigateUp: () -> Unit = {},
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(MaterialTheme.colors.background),
    progressColor: Color = getDimmedColor(),
    progressState: TopAppBarScrollBehavior? = null,
    scrollBehavior: TopAppBarScrollBehavior? = progressState,
    onCloseButtonClick: (() -> Unit)? = null,
    trailingIcon: (() -> Unit)? = null,
    colors: TopAppBarColors? = null,
    windowInsets: WindowInsets? = null,
) = CenteredTopBar(
    modifier = modifier,
    title = {
        Crossfade(targetState = title) { currentTitle ->
            Text(
                text = currentTitle,
                color = contentColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    },
    navigateUp = navigateUp,
    navigationIcon = navigationIcon,
    actions = {
        actions()
        (onCloseButtonClick ?: trailingIcon)?.let { IconButton(onClick = it) { Icon(Icons.Filled.Close, contentDescription = null) } }
    },
    containerColor = containerColor,
    contentColor = contentColor,
    progressColor = progressColor,
    progressState = scrollBehavior,
    colors = colors,
    windowInsets = windowInsets,
)

/**
 * A null navigationIcon leaves the navigation slot empty. A non-null colors replaces all the
 * containerColor/contentColor settings. scrolledContainerColor equals containerColor, so scrolling
 * does not tint the bar and the divider is the only scroll cue. A null windowInsets falls back to
 * TopAppBarDefaults.windowInsets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenteredTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigateUp: () -> Unit,
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(MaterialTheme.colors.background),
    progressColor: Color = getDimmedColor(),
    progressState: TopAppBarScrollBehavior? = null,
    colors: TopAppBarColors? = null,
    windowInsets: WindowInsets? = null,
) = TopBarWithProgress(
    modifier = modifier,
    content = {
        CenterAlignedTopAppBar(
            title = title,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                navigationIcon?.let {
                    // navigateUp runs only through this button, so it has no effect when
                    // navigationIcon is null.
                    BackNavigationButton(
                        icon = it,
                        onClick = navigateUp,
                    )
                }
            },
            actions = actions,
            colors = colors ?: TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                scrolledContainerColor = containerColor,
                navigationIconContentColor = contentColor,
                titleContentColor = contentColor,
                actionIconContentColor = contentColor,
            ),
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            scrollBehavior = progressState,
        )
    },
    containerColor = containerColor,
    progressColor = progressColor,
    progressState = progressState,
)

/**
 * Large collapsing bar. Unlike the others, the divider follows collapsedFraction instead of
 * overlappedFraction, so it shows once the bar is more than 5% collapsed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LargeTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    expandedTitle: @Composable () -> Unit,
    navigateUp: () -> Unit,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(MaterialTheme.colors.background),
    progressState: TopAppBarScrollBehavior? = null,
    progressColor: Color = getDimmedColor(),
) {
    // 0 when there is no scroll behavior, which keeps the bar showing only expandedTitle with no
    // divider.
    val collapsedFraction = progressState?.state?.collapsedFraction ?: 0f
    // progressFraction is remembered with collapsedFraction as its key, so a new lambda carrying
    // the latest value is built each time the fraction changes.
    TopBarWithProgress(
        modifier = modifier,
        content = {
            LargeTopAppBar(
                title = {
                    Box {
                        // Both titles sit in the same Box and overlap. At collapsedFraction 0.25
                        // this one has alpha 0.25 and the expanded one 0.75; fully collapsed (1)
                        // shows only this one.
                        Box(modifier = Modifier.alpha(collapsedFraction)) { title() }
                        // The expanded title's alpha is the inverse, so the two alphas always sum
                        // to 1.
                        Box(modifier = Modifier.alpha(1f - collapsedFraction)) { expandedTitle() }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    BackNavigationButton(
                        icon = navigationIcon,
                        onClick = navigateUp,
                    )
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = containerColor,
                    scrolledContainerColor = containerColor,
                    navigationIconContentColor = contentColor,
                    titleContentColor = contentColor,
                    actionIconContentColor = contentColor,
                ),
                scrollBehavior = progressState,
            )
        },
        containerColor = containerColor,
        progressColor = progressColor,
        progressState = progressState,
        progressFraction = remember(collapsedFraction) { { collapsedFraction } },
    )
}

/**
 * Icon button used for the navigation slot of every bar here; a tap calls onClick.
 */
@Composable
fun BackNavigationButton(
    icon: ImageVector,
    onClick: () -> Unit,
) = IconButton(
    onClick = onClick,
    modifier = Modifier.semantics { },
) {
    // contentDescription is null, so the icon carries no spoken label of its own.
    Icon(
        imageVector = icon,
        contentDescription = null,
    )
}

/**
 * Default divider color: onSurface at 12% alpha, taken from the current MaterialTheme, so it must
 * be called from composition.
 */
@Composable
fun getDimmedColor(): Color = MaterialTheme.colors.onSurface.copy(alpha = .12f)
