/*
 * Animates a status screen between an in-progress layout and a result layout. A Boolean transition
 * is true while the status is InProgress. Through the shared 500 ms tweens it drives both the icon
 * width and the weight of a top spacer. The Column stacks that spacer, the icon, and then either
 * the result slot or a filler spacer.
 */
package app.ui.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimateStatus(
    currentState: ProgressStatus,
    inProgressContent: @Composable BoxScope.() -> Unit = { },
    failureContent: @Composable () -> Unit = { },
    errorContent: @Composable () -> Unit = { },
    successContent: @Composable () -> Unit,
) {
    // Seeded only with the first status; later recompositions just move the target, so any change
    // animates from wherever the transition currently is.
    val boxState = remember { MutableTransitionState(currentState == ProgressStatus.InProgress) }

    boxState.targetState = currentState == ProgressStatus.InProgress

    val transition = updateTransition(boxState, label = "")

    val boxWidth by
        transition.animateDp(
            transitionSpec = DpTweenSpec,
            label = "",
        ) { state ->
            if (state) {
                131.dp
            } else {
                64.dp
            }
        }

    val boxAlpha by
        transition.animateFloat(
            transitionSpec = FloatTweenSpec,
            label = "",
        ) { state ->
            if (state) {
                1f
            } else {
                0f
            }
        }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // Drawn before the Column, so it sits underneath the scrolling content.
        if (currentState == ProgressStatus.InProgress) {
            inProgressContent()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A weight must be greater than zero, so the spacer is left out once it has fully
            // faded. Until then its weight follows the animated value from 1 down to 0 as the
            // status leaves InProgress.
            if (boxAlpha != 0f) {
                Spacer(
                    modifier = Modifier.weight(boxAlpha),
                )
            }

            // Width goes from 131 dp while in progress to 64 dp otherwise, and is read anew on
            // each frame of the transition.
            AnimatedStatusIcon(
                modifier =
                    Modifier
                        .width(boxWidth)
                        .padding(top = 3.dp),
                status = currentState,
            )

            // The result content is only shown once the transition has settled.
            if (boxState.isIdle && currentState != ProgressStatus.InProgress) {
                // isIdle stays false until the transition reaches its target. For the 500 ms after
                // leaving InProgress, the weight-1 spacer in the else branch therefore holds this
                // slot.
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    // The guard above keeps InProgress out of here, so the else branch renders
                    // nothing for any status other than these three.
                    when (currentState) {
                        ProgressStatus.Success -> successContent()
                        ProgressStatus.Error -> errorContent()
                        ProgressStatus.Failure -> failureContent()
                        else -> Unit
                    }
                }
            } else {
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
