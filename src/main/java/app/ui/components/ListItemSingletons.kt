package app.ui.components

/**
 * Groups the divider slot and the padded loading list-item slot for reuse.
 */
object ListItemSingletons {
    val ProgressSlotField = ProgressSlotLambda
    val ItemSlotLambda = SpacerItemLambda
}
