package app.ui.components

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.o7_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import h1.b0_2
import h1.h1_2

/**
 * Default scrim is b0_2.e at 0.1 alpha when c_2.d() holds, else the theme colour at 0.32 alpha.
 */
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    shape: h1_2 = defaultPadding,
    scrimColor: b0_2 = if (androidx.compose.foundation.c_2.d()) b0_2.b(b0_2.e, 0.1f) else b0_2.b(j0.q0_2.a_5.current.g(), 0.32f),
    containerColor: b0_2 = j0.q0_2.a_5.current.a(),
    sheetState: BottomSheetState = rememberBottomSheetState(),
    dragHandle: (@Composable () -> Unit)? = PreviewContent.contentLambda,
    bottomSheetContent: @Composable () -> Unit,
) {
    val visibleState = sheetState.visibleState.value
    // The sheet is composed only while visibleState is true; dismiss requests go to
    // sheetState.hide().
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
    confirmValueChange: (o7_2) -> Boolean = { true },
    initialValue: o7_2 = o7_2.Hidden,
): BottomSheetState {
    // Restorer and factory share this scope and the same skip and confirm arguments.
    val coroutineScope = rememberCoroutineScope()
    return com.google.crypto.tink.shaded.protobuf.g1_2.f(
        arrayOf(skipPartiallyExpanded, confirmValueChange),
        z0.o_2.a(StateSaver, BottomSheetStateRestorer(skipPartiallyExpanded, confirmValueChange, coroutineScope)),
        null,
        ModalStateFactory(
            skipPartiallyExpanded = skipPartiallyExpanded,
            initialValue = initialValue,
            confirmValueChange = confirmValueChange,
            isPrimaryContent = false,
            coroutineScope = coroutineScope,
        ),
    )
}
