/*
 * A selectable downgrade reason; withSelected returns a copy with changed selection.
 */
package velvato

data class DowngradeReason(val reason: String, val isSelected: Boolean, val isFreeText: Boolean) {
    fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
}
