package app.tracking

import androidx.navigation.PopUpToBuilder

/**
 * The same inclusive popUpTo setting, kept as a separate value.
 */
val PopUpToInclusiveSecond: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
