/*
 * Renders a chart range option as plain text showing only its label.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.data.api.model.ChartRange

@Composable
fun ChartRangeContent(range: ChartRange) {
    Text(
        text = range.label
    )
}
