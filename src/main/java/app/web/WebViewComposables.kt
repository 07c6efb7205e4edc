package app.web

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorMessage

object WebViewComposables {
    /**
     * Kept as a composable lambda so it can be passed as a message slot to screens like
     * GenericScreenWithButton.
     */
    val GenericError = @Composable {
        ErrorMessage(f_2.h(Modifier).padding(32.dp), 3)
    }
}
