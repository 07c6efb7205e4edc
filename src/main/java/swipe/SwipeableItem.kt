package swipe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The directions an item can be swiped away in. */
enum class SwipeDirection { StartToEnd, EndToStart }

/**
 * [content] that opens on a tap and is deleted by swiping it away in one of [swipeDirections],
 * uncovering [dismissContent] on [backgroundColor].
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    swipeDirections: Set<SwipeDirection>,
    contentModifier: Modifier = Modifier,
    backgroundColor: Color,
    dismissContent: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val state = rememberSwipeToDismissBoxState()
    // Lists key their rows by position: the row that moves into a deleted one's place starts settled.
    val scope = rememberCoroutineScope()
    SwipeToDismissBox(
        state = state,
        modifier = modifier,
        enableDismissFromStartToEnd = SwipeDirection.StartToEnd in swipeDirections,
        enableDismissFromEndToStart = SwipeDirection.EndToStart in swipeDirections,
        onDismiss = { value ->
            if (value != SwipeToDismissBoxValue.Settled) {
                onDelete()
                scope.launch { state.reset() }
            }
        },
        backgroundContent = {
            Row(
                modifier = Modifier.fillMaxSize().background(backgroundColor).padding(horizontal = 24.dp),
                horizontalArrangement = if (state.dismissDirection == SwipeToDismissBoxValue.StartToEnd) Arrangement.Start else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = dismissContent,
            )
        },
    ) {
        Box(contentModifier.clickable(onClick = onClick)) { content() }
    }
}
