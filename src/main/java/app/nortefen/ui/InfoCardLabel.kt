package app.nortefen.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCardProperty
import j0.a8_2
import j0.d8_2

/**
 * Passes only property.value as the text; InfoCardContent passes property.label separately.
 */
@Composable
internal fun InfoCardLabel(property: InfoCardProperty) {
    a8_2.b(
        text = property.value,
        style = d8_2.b.current.k
    )
}
