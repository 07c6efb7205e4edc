package app.tracking

import androidx.navigation.PopUpToBuilder

/**
 * A popUpTo option that also removes the target destination itself.
 */
val PopUpToInclusiveFirst: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
