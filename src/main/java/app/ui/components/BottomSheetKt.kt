/*
 * Shows a Material 3 modal bottom sheet only while a BottomSheetState reports it visible, and
 * creates that state. BottomSheet reads the visible flag, composes ModalBottomSheet with the
 * state's inner sheetState, and sends dismiss requests back to the same state's hide().
 * rememberBottomSheetState builds the state with a coroutine scope bound to composition and keeps
 * it across recreation through rememberSaveable.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The default scrim is white at 10% alpha in dark theme and the theme's onSurface color at 32%
 * alpha otherwise.
 */
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    shape: Shape = defaultPadding,
    scrimColor: Color = if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.1f) else MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
    containerColor: Color = MaterialTheme.colors.background,
    sheetState: BottomSheetState = rememberBottomSheetState(),
    dragHandle: (@Composable () -> Unit)? = PreviewContent.contentLambda,
    bottomSheetContent: @Composable () -> Unit,
) {
    val visibleState = sheetState.visibleState.value
    // When the flag is false nothing is composed, so the sheet leaves composition instead of
    // staying hidden.
    if (visibleState) {
        ModalBottomSheet(
            onDismissRequest = { sheetState.hide() },
            modifier = modifier,
            sheetState = sheetState.sheetState,
            shape = shape,
            containerColor = containerColor,
            scrimColor = scrimColor,
            dragHandle = dragHandle,
            content = { bottomSheetContent() },
        )
    }
}

@Composable
fun rememberBottomSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    initialValue: SheetValue = SheetValue.Hidden,
): BottomSheetState {
    val coroutineScope = rememberCoroutineScope()
    // Changing skipPartiallyExpanded or confirmValueChange discards the saved state and builds a
    // new one; the same scope feeds both the factory and the restorer.
    return rememberSaveable(
        *arrayOf(skipPartiallyExpanded, confirmValueChange),
        saver = Saver(StateSaver, BottomSheetStateRestorer(skipPartiallyExpanded, confirmValueChange, coroutineScope)),
        key = null,
        init = ModalStateFactory(
            isEnabled = skipPartiallyExpanded,
            initialState = initialValue,
            confirmStateChange = confirmValueChange,
            skipPartial = false,
            coroutineScope = coroutineScope,
        ),
    )
}
