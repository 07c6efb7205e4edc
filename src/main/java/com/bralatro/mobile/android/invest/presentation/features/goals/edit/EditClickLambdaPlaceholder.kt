/*
 * Builds the goal edit screen body. A scaffold's top bar shows the step title, and its content
 * comes from GoalEditContentLambda, which is built from the step and the event callback. A padded
 * clickable field can also show an optional hint button beneath it.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import goalstep.GoalStep
import goaledit.GoalEditContentLambda
import app.ui.components.ClickableField
import androidx.compose.material.Scaffold as ScreenScaffold
import app.ui.components.TextButton
import app.ui.components.TopBar

/**
 * The scaffold passes its inner padding to the composable that GoalEditContentLambda returns.
 */
@Composable
fun GoalEditContent(
    modifier: Modifier = Modifier,
    goalStep: GoalStep,
    onEdit: () -> Unit,
    onEvent: (GoalEditAction) -> Unit
) {
    // The up arrow calls onEdit. The content shows the step's input, whose changes it sends as
    // GoalPropertyValueChanged; its button sends EditClick and the hint button sends Retry.
    ScreenScaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = goalStep.title,
                onNavigateUp = onEdit
            )
        },
        content = {
            GoalEditContentLambda(goalStep, onEvent)(it)
        }
    )
}

@Composable
fun GoalEditTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    title: String,
    onClick: () -> Unit,
    hint: String?,
    onHintClick: () -> Unit
) {
    Column(modifier = modifier.padding(16.dp)) {
        ClickableField(
            enabled = enabled,
            text = title,
            onClick = onClick
        )
        // A null hint leaves only the field; any other hint adds a text button calling
        // onHintClick.
        if (hint != null) {
            TextButton(
                text = hint,
                onClick = onHintClick
            )
        }
    }
}
