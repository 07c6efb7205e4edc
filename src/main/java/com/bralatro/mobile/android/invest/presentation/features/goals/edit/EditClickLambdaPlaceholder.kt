package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import goalstep.GoalStep
import app.ui.components.ClickableField
import androidx.compose.material.Scaffold as ScreenScaffold
import app.ui.components.TextButton
import app.ui.components.TopBar

@Composable
fun GoalEditContent(
    modifier: Modifier = Modifier,
    goalStep: GoalStep,
    onEdit: () -> Unit,
    onEvent: (GoalEditEvent) -> Unit
) {
    // The up arrow calls onEdit. The field is enabled only for a mandatory step and sends
    // EditClick. The hint button sends Retry.
    ScreenScaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = goalStep.title,
                onNavigateUp = onEdit
            )
        },
        content = {
            GoalEditTextField(
                enabled = goalStep.isMandatory,
                title = goalStep.title,
                onClick = { onEvent(GoalEditEvent.EditClick) },
                hint = goalStep.secondaryButtonTitle,
                onHintClick = { onEvent(GoalEditEvent.Retry) }
            )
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
    // The 16dp padding is added after the caller's modifier, so it insets the content inside any
    // size set there.
    Column(modifier = modifier.padding(16.dp)) {
        ClickableField(
            enabled = enabled,
            text = title,
            onClick = onClick
        )
        // With a null hint, only the field is shown.
        if (hint != null) {
            TextButton(
                text = hint,
                onClick = onHintClick
            )
        }
    }
}
