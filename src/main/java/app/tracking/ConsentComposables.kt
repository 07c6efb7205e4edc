/*
 * Shared Compose pieces for the consent screens: a centred network-error message, that message
 * placed inside ErrorTextWithCallUs, and a decorative info icon.
 */
package app.tracking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorTextWithCallUs
import com.bralatro.mobile.android.invest.R

/**
 * The ColumnScope receiver gives this lambda the type that ErrorTextWithCallUs takes as its
 * content, so it can be passed there directly.
 */
val errorTextComposable: @Composable (ColumnScope.() -> Unit) = { ->
    Text(
        text = stringResource(R.string.error_check_network_connection),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Wraps the error text in ErrorTextWithCallUs at full width with 16dp padding on every side.
 */
val spacerComposable: @Composable () -> Unit = { ->
    ErrorTextWithCallUs(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        content = errorTextComposable
    )
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
val progressComposable: @Composable () -> Unit = { ->
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = null
    )
}
