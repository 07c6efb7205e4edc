/*
 * A graph node whose equality and hash follow its wrapped data.
 */
package pageflow

data class Vertex<T>(val data: T)
