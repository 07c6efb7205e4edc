package app.welnono

import androidx.compose.ui.Modifier

/** Adds top padding of 16. */
object PaddedModifier : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        // Only the second value is non-zero; the other three sides get zero.
        return androidx.compose.foundation.layout.e_2.j(modifier, 0.0f, 16f, 0.0f, 0.0f, 13)
    }
}
