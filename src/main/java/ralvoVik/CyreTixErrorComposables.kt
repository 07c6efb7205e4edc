/*
 * Renders the failure screen for a cash move and reports it to analytics. ErrorContent picks the
 * title, description and button label from the error type. The button only forwards to
 * onButtonClick, so any retry or dismiss behaviour is supplied by the caller.
 */
package ralvoVik

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.analytics.AnalyticsTag
import app.analytics.DiscoverEvent
import ralvoVik.trackCyreTixStep as trackApplicationStep

import com.bralatro.mobile.android.invest.R

import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.ErrorTextWithCallUs

import app.nortefen.model.ButtonStyle as AppButtonColor

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    errorType: ErrorType,
    onButtonClick: () -> Unit,
) {
    // LocalInspectionMode is true in Android Studio previews, so previews send no analytics. The
    // call sits directly in the composable body, so each recomposition of ErrorContent reports the
    // step again.
    if(!LocalInspectionMode.current) {
        // The event value is the lowercased enum name, so FAILED gives failed.
        trackApplicationStep(
            flow = DiscoverEvent.CONFIRMATION.toString(),
            funnel = AnalyticsTag.MOVE_CASH.toString(),
            step = "move_money_failure",
            eventAttributes = mapOf(
                "event.value" to errorType.name.lowercase()
            ))
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // This when and the button-label when are used as values. Adding an ErrorType value
        // therefore forces both to cover it before the code compiles.
        val errorTitleResId = when (errorType) {
            ErrorType.UNKNOWN -> R.string.move_cash_request_timed_out_error_title
            ErrorType.FAILED -> R.string.error_generic_title
        }
        Text(
            text = stringResource(id = errorTitleResId),
            modifier = Modifier.padding(top = 8.dp),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // UNKNOWN shows a plain description. FAILED shows ErrorTextWithCallUs wrapping
        // errorTextLambda.
        when (errorType) {
            ErrorType.UNKNOWN ->
                Text(
                    text = stringResource(id = R.string.move_cash_request_timed_out_error_description),
                    modifier = Modifier.padding(vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                )
            ErrorType.FAILED ->
                ErrorTextWithCallUs(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                    content = errorTextLambda,
                )
        }
        // The weighted spacer takes the leftover height and pushes the button to the bottom. This
        // needs the caller's modifier to give the column a bounded height, as the previews do with
        // half the screen.
        Spacer(Modifier.weight(1f))
        // The label is OK for UNKNOWN and try again for FAILED. Both call onButtonClick.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            style = AppButtonColor.PRIMARY,
            text = stringResource(
                id = when (errorType) {
                    ErrorType.UNKNOWN -> R.string.ok
                    ErrorType.FAILED -> R.string.order_ticket_try_again
                },
            ),
            onClick = onButtonClick,
        )
    }
}
