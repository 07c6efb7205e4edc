/*
 * A stateless thank-you screen shown after the downgrade feedback is sent. It draws a centred
 * title, a description and a full-width Done button. Done calls dismiss unchanged, so the caller
 * decides what ending the flow means.
 */
package downgrade.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

/** Thanks the user for the downgrade feedback; Done ends the flow through [dismiss]. */
@Composable
fun DowngradePricePlanFeedbackConfirmation(dismiss: () -> Unit) {
    // spacedBy with CenterVertically keeps 16dp between the children and centres them as one
    // block; fillMaxSize lets that centring use the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center keeps wrapped title lines centred; the horizontal alignment alone only
        // centres the text block.
        Text(
            text = stringResource(R.string.price_plan_feedback_thanks_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        // The description uses the same centring, in the smaller body style.
        Text(
            text = stringResource(R.string.price_plan_feedback_thanks_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button fills the width inside the 16dp padding, so it spans the screen less the
        // margins.
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.done),
            onClick = dismiss,
        )
    }
}
