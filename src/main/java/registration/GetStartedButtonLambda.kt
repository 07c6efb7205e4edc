/*
 * Renders the branded full-width button labelled with the get_started string. The click goes
 * straight to the caller's onClick, so the button holds no state or navigation of its own.
 */
package registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

@Composable
internal fun GetStartedButtonLambda(onClick: () -> Unit) {
    TextButton(
        text = stringResource(id = R.string.get_started),
        onClick = onClick,
        style = ButtonStyle.BRANDED,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp, horizontal = 16.dp)
    )
}
