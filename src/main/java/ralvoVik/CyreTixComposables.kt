/*
 * Holds two preview composables that show ErrorContent at half the screen height, one per error
 * type. Also holds the centred description slot that ErrorContent passes to ErrorTextWithCallUs
 * for FAILED errors.
 */
package ralvoVik

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bralatro.mobile.android.invest.R

@Composable
fun ErrorFailedPreview() {
    // The height uses integer division of the screen height in dp, so a 731 dp screen gives 365
    // dp.
    ErrorContent(
        modifier = Modifier.height((LocalConfiguration.current.screenHeightDp / 2).dp),
        errorType = ErrorType.FAILED,
        onButtonClick = EmptyAction,
    )
}

@Composable
fun ErrorUnknownPreview() {
    // This preview passes EmptyUnitFunction where the other passes EmptyAction. Both do nothing on
    // click.
    ErrorContent(
        modifier = Modifier.height((LocalConfiguration.current.screenHeightDp / 2).dp),
        errorType = ErrorType.UNKNOWN,
        onButtonClick = EmptyUnitFunction,
    )
}

/**
 * Centred description used as the text slot of ErrorTextWithCallUs for FAILED errors.
 */
internal val errorTextLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.move_cash_error_description),
        modifier = Modifier.padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2,
    )
}
