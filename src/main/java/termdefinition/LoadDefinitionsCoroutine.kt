package termdefinition

internal suspend fun loadDefinitions(viewModel: TermDefinitionViewModel) {
    // A failed load stores null and replaces any definitions loaded earlier.
    viewModel.mutableState.value = viewModel.repository.load().getOrNull()
}
