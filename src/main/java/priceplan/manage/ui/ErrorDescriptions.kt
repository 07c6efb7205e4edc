/*
 * Holds the centred, padded body text shown under the generic error title; ErrorContent passes it
 * as the description slot of GenericScreenWithButton.
 */
package priceplan.manage.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

internal object ErrorDescriptions {
    /**
     * Kept as a composable lambda value so it can be handed over as a slot, and the string
     * resource is resolved each time the lambda composes.
     */
    val errorDescriptionContent =
        @Composable {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(all = 16.dp),
                text = stringResource(R.string.price_plan_register_interest_error_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
}
