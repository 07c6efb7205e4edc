/*
 * The content variants that the screen's errorState field is set to.
 */
package goals.details.ui

sealed interface GoalDetailsUiState {
    data object LoadedContent : GoalDetailsUiState
    data object EmptyContent : GoalDetailsUiState
    data object ErrorContent : GoalDetailsUiState
}
