package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001_0
private const val changedHighBitMask = changedLowBitMask shl 1
private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

/**
 * The Compose runtime's updateChangedFlags (internal there): turns the changed flags a restart
 * lambda captured into the flags it passes on again.
 */
fun updateChangedFlags(flags: Int): Int {
    val lowBits = flags and changedLowBitMask
    val highBits = flags and changedHighBitMask
    return (flags and changedMask) or
        (lowBits or (highBits shr 1)) or
        ((lowBits shl 1) and highBits)
}

/**
 * Runs composable content in the given composer with the given changed flags, as the
 * compiled restart lambdas do.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}
