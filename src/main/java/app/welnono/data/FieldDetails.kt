/*
 * Holds one form field's value, the key of its owner, and its visibility.
 */
package app.welnono.data

data class FieldDetails(
   val owner: String,
   val fieldValue: Any = Any(),
   val isVisible: Boolean = true,
)
