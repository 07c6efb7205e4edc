/*
 * Supplies the icon slot for ConsentDialogContent: the improve-app drawable at full width with
 * 24dp top padding, tinted in the theme's primaryVariant colour.
 */
package app.tracking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenIcon
import com.bralatro.mobile.android.invest.R

/**
 * The ColumnScope receiver matches the type that GenericScreen takes for screenIcon.
 */
val genericScreenComposable: @Composable (ColumnScope.() -> Unit) = { ->
    ScreenIcon(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        iconRes = R.drawable.ic_improve_app,
        tint = MaterialTheme.colors.primaryVariant
    )
}
