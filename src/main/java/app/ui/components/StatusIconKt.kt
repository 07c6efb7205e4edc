/*
 * Draws a status indicator made of a 340-degree arc plus a glyph for the current ProgressStatus,
 * both stroked in one color that fades between statuses. While the status is InProgress, the arc's
 * start angle loops from 120 to 480 degrees once a second; after the status changes, the spin runs
 * until the angle wraps and then rests at 120. A 500 ms status transition drives both the color
 * and a 0-to-1 progress that trims the check, pause or cross path, drawn in a 131-unit box scaled
 * to the canvas height.
 */
package app.ui.components

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.completeColor
import theme.errorColor
import theme.idleColor

/**
 * Reference size of the glyph coordinate space; the canvas divides its height by this to get its
 * drawing scale.
 */
private val IconSizeDp = 131.dp

/**
 * One open contour of two segments, built on first use and then reused by every later call.
 */
private val checkPath by lazy {
    Path().apply {
        moveTo(37.98759f, 71.6242f)
        lineTo(56.287598f, 89.9242f)
        lineTo(98.43761f, 47.77422f)
    }
}

/**
 * Two separate contours on one vertical line, so trimming draws the longer stroke first and then
 * the short one.
 */
private val pausePath by lazy {
    Path().apply {
        moveTo(65.5f, 32.23f)
        lineTo(65.5f, 77.72525f)

        moveTo(65.5f, 92.77525f)
        lineTo(65.5f, 100.61709f)
    }
}

/**
 * Two diagonals as separate contours; rMoveTo jumps from the end of the first back up 47.4 units
 * to start the second.
 */
private val crossPath by lazy {
    Path().apply {
        moveTo(42.06f, 42.06f)
        rLineTo(47.4f, 47.4f)

        rMoveTo(0f, -47.4f)
        rLineTo(-47.4f, 47.4f)
    }
}

/**
 * InProgress gets a fresh empty path, so its measured length is 0 and no glyph is drawn.
 */
private fun pathFor(status: ProgressStatus): Path {
    return when (status) {
        ProgressStatus.InProgress -> Path()
        ProgressStatus.Complete -> checkPath
        ProgressStatus.Idle -> pausePath
        ProgressStatus.Error -> crossPath
    }
}

@Composable
fun statusColor(status: ProgressStatus): Color {
    return when (status) {
        ProgressStatus.InProgress -> MaterialTheme.colorScheme.primary
        ProgressStatus.Complete -> completeColor(MaterialTheme.colorScheme)
        ProgressStatus.Idle -> idleColor(MaterialTheme.colorScheme)
        ProgressStatus.Error -> errorColor(MaterialTheme.colorScheme)
    }
}

@Composable
fun AnimatedStatusIcon(
    modifier: Modifier = Modifier,
    status: ProgressStatus = ProgressStatus.InProgress,
) {
    // Set to true once the spin has wrapped after leaving InProgress; it also swaps the infinite
    // animation for a fixed 120.
    var hasReachedMaxValue by remember { mutableStateOf(false) }
    val infiniteTransition = rememberInfiniteTransition("L1")

    // Angle seen on the previous composition, used to spot the wrap from near 480 back to 120.
    val oldAngle = remember { mutableFloatStateOf(120f) }
    val progressAngle = if (!hasReachedMaxValue) {
        infiniteTransition.animateFloat(
            initialValue = 120f,
            targetValue = 480f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "L2"
        )
    } else {
        remember { mutableFloatStateOf(120f) }
    }

    // Once the status leaves InProgress, stop spinning as soon as the arc wraps around.
    when {
        status == ProgressStatus.InProgress -> {
            hasReachedMaxValue = false
        }

        // Reading progressAngle.value during composition recomposes on every frame; a drop such as
        // 478 to 125 means a loop just ended, so the spin stops.
        oldAngle.value > progressAngle.value -> {
            hasReachedMaxValue = true
        }
    }

    oldAngle.value = progressAngle.value

    val transitionState = updateTransition(status, "transition")

    // Targets 0 while InProgress and 1 otherwise, so the glyph draws in over 500 ms when work ends
    // and retracts when it restarts.
    val pathAnimation by transitionState.animateFloat(
        transitionSpec = { tween(500, easing = FastOutSlowInEasing) },
        label = "pathProgress"
    ) { state ->
        if (state == ProgressStatus.InProgress) 0f else 1f
    }

    val color by transitionState.animateColor(
        transitionSpec = { tween(500, easing = FastOutSlowInEasing) },
        label = "color"
    ) { state ->
        statusColor(state)
    }

    val pathMeasure = remember { PathMeasure() }
    val density = LocalDensity.current.density

    // Status glyph trimmed to the current path progress, across all of its contours.
    val path by remember(status) {
        derivedStateOf {
            val path = Path()

            pathMeasure.setPath(pathFor(status), false)
            var totalLength = 0f
            do {
                totalLength += pathMeasure.length
            } while (pathMeasure.nextContour())

            // Setting the path again rewinds the measure to the first contour, since the loop
            // above used up all of them.
            pathMeasure.setPath(pathFor(status), false)
            var accumulatedLength = 0f
            do {
                val segment = Path()
                // Stop is the length still owed to this contour: for the cross at progress 0.75 of
                // about 134.1 total, the first diagonal (67.0) is drawn whole and the second gets
                // 33.5; a stop at or below zero leaves the segment empty.
                pathMeasure.getSegment(
                    0f, pathAnimation * totalLength - accumulatedLength,
                    segment, true
                )
                path.addPath(segment)
                accumulatedLength += pathMeasure.length
            } while (pathMeasure.nextContour())
            path
        }
    }

    Canvas(modifier = modifier.wrapContentSize()) {
        // IconSizeDp.toPx() is 131 times density, so density * scale below maps one path unit to
        // height/131, and the 6-unit glyph stroke matches the arc's 6.dp * scale.
        val scale = size.height / IconSizeDp.toPx()
        // Once stopped, the arc rests at 120 degrees; the -340 sweep leaves a 20-degree gap.
        drawArc(
            color = color,
            startAngle = if (hasReachedMaxValue) 120f else progressAngle.value,
            sweepAngle = -340f,
            useCenter = false,
            topLeft = Offset.Zero,
            size = size,
            style = Stroke(width = 6.dp.toPx() * scale, cap = StrokeCap.Round)
        )

        withTransform({
            scale(scaleX = density * scale, scaleY = density * scale, pivot = Offset.Zero)
        }) {
            drawPath(
                path.asComposePath(),
                color,
                style = Stroke(width = 6f, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }
    }
}
