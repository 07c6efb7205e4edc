/*
 * A minimal identity contract made of a type string and an id string.
 */
package app.nortefen.model

interface WidgetIdentity {
    val type: String
    val id: String
}
