/*
 * Holds composable lambdas as singletons, so the same instances are reused rather than built anew
 * on each composition.
 */
package solredor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

object SolreDorComposableSingletons {
    /**
     * Button label content that shows the reset-filters string.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.activity_filters_reset))
    }
    /**
     * Info icon drawn unscaled; the null description means accessibility services skip it.
     */
    val infoIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            contentScale = ContentScale.None
        )
    }
}
