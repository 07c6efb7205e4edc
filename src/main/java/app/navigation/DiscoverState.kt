/*
 * Declares a discover state contract that carries only its name.
 */
package app.navigation

interface DiscoverState {
    val name: String
}
