package app.welnono

import a0.u0_2
import androidx.compose.runtime.Composable
import j0.c0_2

@Composable
fun ValueChangeHandler(onValueChange: (Boolean) -> Unit) {
    // The lambda passed here only ever reports true to onValueChange.
    c0_2.b(
        { onValueChange(true) },
        null,
        false,
        u0_2.j(),
        null,
        TextButtonComposables.NoButtonLambda,
    )
}
