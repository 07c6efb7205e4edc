/*
 * Defines two reusable composable lambdas for the filters UI: a close icon, and a reset-button
 * label that needs a RowScope receiver.
 */
package app.presentation.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

/**
 * The icon has no content description, so screen readers skip it.
 */
internal val iconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
}

internal val resetButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.activity_filters_reset))
}
