/*
 * Composable that shows ValidationMessage for one validation result, applying the caller's
 * modifier.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.data.api.model.Validation
import com.bralatro.mobile.android.invest.presentation.features.orderticket.ValidationMessage

@Composable
fun invoke(modifier: Modifier, validation: Validation) {
    ValidationMessage(modifier = modifier, validation = validation)
}
