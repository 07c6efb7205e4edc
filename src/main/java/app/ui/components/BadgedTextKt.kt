package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.unit.dp
import j0.a8_2
import j0.d8_2
import j0.i3_2
import j0.q0_2
import theme.iconTint

/**
 * Draws an optional icon above full-width text inside a ContentContainer with 16dp horizontal
 * padding, then a spacer outside the card.
 */
@Composable
fun BadgedText(
    @StringRes
    textRes: Int,
    @DrawableRes
    iconRes: Int? = null,
) {
    ContentContainer(
        modifier = Modifier.padding(PaddingValues(horizontal = 16.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = y.e_2.c,
            horizontalAlignment = c1.a_2.a_3.m
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = y.e_2.c,
                horizontalAlignment = c1.a_2.a_3.n
            ) {
                // With no iconRes only the text is drawn, and the 8dp gap under the icon is not
                // added.
                iconRes?.let {
                    i3_2.a(
                        painter = a2.b_2.a(it),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 8.dp),
                        tint = iconTint(q0_2.a_5.current)
                    )
                }
                a8_2.b(
                    text = b1_2.t(textRes),
                    modifier = Modifier.fillMaxWidth(),
                    color = q0_2.a_5.current.g(),
                    textAlign = o2.h_2(3),
                    style = d8_2.b.current.j
                )
            }
        }
    }
    // Padding of 8dp on every side makes this empty spacer 16dp tall, placed after the card.
    Spacer(modifier = Modifier.padding(8.dp))
}
