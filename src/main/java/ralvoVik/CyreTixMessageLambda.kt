/*
 * Holds a composable lambda that shows a label and value, in that argument order, as one
 * LabelValueRow.
 */
package ralvoVik

import androidx.compose.runtime.Composable

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.LabelValueRow

val messageLineLambda: @Composable (String, String) -> Unit = { label, value ->
    LabelValueRow(
        label = label,
        value = value
    )
}
