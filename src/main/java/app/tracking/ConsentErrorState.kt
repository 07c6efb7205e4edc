/*
 * Error kinds stored in consent state: accept failure, configuration failure.
 */
package app.tracking

sealed interface ConsentErrorState {
    object NetworkError : ConsentErrorState
    object UnknownError : ConsentErrorState
}
