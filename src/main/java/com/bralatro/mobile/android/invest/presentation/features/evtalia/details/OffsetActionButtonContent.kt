/*
 * Reply floating action button, lifted upward by a pixel offset held in state.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import androidx.compose.foundation.layout.offset
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.evtalia.ui.replyIconComposable
import kotlin.math.roundToInt

@Composable
fun OffsetActionButtonContent(
    offsetState: State<Float>,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = { onClick() },
        modifier = Modifier.offset {
            // The state is read inside the layout-phase offset lambda, so changes move the button
            // without recomposing it. A value of 12.6 lifts it 13 px.
            IntOffset(0, -offsetState.value.roundToInt())
        },
        backgroundColor = MaterialTheme.colors.primary,
        content = replyIconComposable
    )
}
