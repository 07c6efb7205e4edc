/*
 * Holds one picker choice: its display label, its value and its icon string.
 */
package app.goals.ui

data class PickerOption(
    val label: String,
    val value: String,
    val icon: String
)
