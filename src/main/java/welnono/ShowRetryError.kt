/*
 * Draws a form's error sheet as a full-width column padded by 16dp: a title in h6, a body-styled
 * detail line with 8dp above and 24dp below, then a full-width retry button. Each text falls back
 * to its generic string resource when the description gives none, so a null message shows both
 * generic strings. The button calls onRetry on every tap; the function keeps no state of its own.
 */
package welnono

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description

/**
 * The error sheet of a form: the form's error description (or the generic error when it has
 * none) and a button to try again.
 */
@Composable
fun showRetryError(message: Description?, onRetry: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = message?.title ?: stringResource(R.string.error_generic_title),
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = message?.detail ?: stringResource(R.string.error_generic_message),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            style = MaterialTheme.typography.body1,
        )
        TextButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.retry), onClick = onRetry)
    }
}
