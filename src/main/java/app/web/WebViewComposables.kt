/*
 * Holds composable content shared by web screens. GenericError is a lambda value, so it can be
 * passed as a slot such as a screen's description.
 */
package app.web

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorMessage

object WebViewComposables {
    val GenericError = @Composable {
        ErrorMessage(Modifier.fillMaxWidth().padding(32.dp), TextAlign.Center)
    }
}
