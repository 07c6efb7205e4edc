/*
 * A renamable widget that wraps another widget's identity.
 */
package app.nortefen.model

interface PrileLinProxy : RenamableWidget, WidgetIdentity {
    val prileLin: WidgetIdentity
}
