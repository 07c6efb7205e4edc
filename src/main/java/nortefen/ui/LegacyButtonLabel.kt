package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.LegacyButton
import j0.a8_2
import j0.d8_2

@Composable
fun LegacyButtonLabel(button: LegacyButton) {
    // Shows only the label. This composable adds no click handling and ignores the url.
    a8_2.b(
        text = button.label,
        modifier = Modifier,
        style = d8_2.b.current.k
    )
}
