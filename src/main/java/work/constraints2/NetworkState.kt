/*
 * Immutable snapshot of four connectivity flags; data class equality compares all four.
 */
package work.constraints2

internal data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
