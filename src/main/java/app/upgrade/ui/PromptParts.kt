package app.upgrade.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** The prompt screen: icon, title, description, the main action and a footer action below it. */
@Composable
internal fun GenericScreen(
    backgroundColor: Color,
    contentPadding: PaddingValues,
    titleResId: Int,
    iconContent: @Composable ColumnScope.() -> Unit,
    contentBody: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    descriptionContent: @Composable () -> Unit,
) = app.ui.components.GenericScreen(
    background = SolidColor(backgroundColor),
    padding = contentPadding,
    titleRes = titleResId,
    description = descriptionContent,
    primaryAction = contentBody,
    secondaryAction = footerContent,
    screenIcon = iconContent,
)

