@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The bottom sheet with a background colour and a sheetContent slot. */
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    sheetState: BottomSheetState = rememberBottomSheetState(),
    sheetContent: @Composable () -> Unit,
) = BottomSheet(
    modifier = modifier,
    containerColor = backgroundColor,
    sheetState = sheetState,
    bottomSheetContent = sheetContent,
)
