package pendingorders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.skeleton.TextSplitLayouts
import app.ui.components.DownArrowIcon

/**
 * Content of a FadingAnimatedVisibility.
 */
val fadingColumnsContent: @Composable AnimatedVisibilityScope.() -> Unit = { TextSplitLayouts.weightedColumns(2) }

/**
 * Content of a StyledTextButton: a down arrow icon.
 */
val downArrowButtonContent: @Composable RowScope.() -> Unit = { DownArrowIcon(modifier = Modifier.padding(start = 8.dp)) }
