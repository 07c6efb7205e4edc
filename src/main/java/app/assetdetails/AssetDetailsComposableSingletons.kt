/*
 * Holds composable lambdas for button labels as properties of one object. Each lambda is created
 * once, and the same instance is handed out on every read.
 */
package app.assetdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.bralatro.mobile.android.invest.R

object AssetDetailsComposableSingletons {
    /**
     * The sell and buy labels share centred bodyMedium styling and differ only in their string
     * resource.
     */
    val sellButtonLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sell),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val buyButtonLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.buy),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill slots that take row content.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ok))
    }

    val emptyTextLambda: @Composable () -> Unit = {
        Text(text = "")
    }
}
