package app.nortefen.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCardProperty
import j0.a8_2
import j0.d8_2
import j0.q0_2

@Composable
internal fun InfoCardContent(
        property: InfoCardProperty,
        onClick: ((String, String) -> Unit)?
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the label fill the width left over in the row, so the button, when
        // present, sits at the end.
        a8_2.b(
                text = property.label,
                modifier = Modifier.weight(1f),
                color = le.b_2.f(q0_2.a_5.current),
                fontWeight = i2.q_2.h,
                style = d8_2.b.current.j
        )

        val details = property.details
        // With no details the row shows only the label and has no button.
        if (details != null) {
            AppButton(
                    modifier = Modifier.size(28.dp),
                    style = ButtonStyle.PRIMARY,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    onClick = remember(onClick, details) {
                        { onClick?.invoke(details.label, details.value) }
                    }
            ) {
                // The button shows property.value, not details.label.
                InfoCardLabel(property)
            }
        }
    }
}
