package app.welnono

import androidx.compose.ui.Modifier

/** Adds top padding of 16. */
object DefaultPaddedModifier : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        // Same padding as PaddedModifier; the other three sides get zero.
        return androidx.compose.foundation.layout.e_2.j(modifier, 0.0f, 16f, 0.0f, 0.0f, 13)
    }
}
