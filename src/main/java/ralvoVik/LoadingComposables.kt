/*
 * Holds the loading slot for a Box: a semibold h6 in-progress message pinned to the top centre of
 * the enclosing Box with 16 dp padding.
 */
package ralvoVik

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bralatro.mobile.android.invest.R

/**
 * The BoxScope receiver is needed because align(Alignment.TopCenter) is only available inside a
 * Box.
 */
internal val loadingLambda: @Composable BoxScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.move_cash_in_progress),
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(16.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.h6,
    )
}
