package app.forms.state

import app.welnono.data.FormValuesRepository

/**
 * State holder class which collects the values of the required page fields stored in the `FormValuesRepository`.
 */
class VisiblePagesStateHolder(
    private val formValuesRepository: FormValuesRepository
) {
    // Ids of the fields whose values are collected.
    private val requiredFieldKeys = linkedSetOf("emailAddress", "password")

    /**
     * Get page visible component values.
     * @return a map of the page component field ids to their values.
     */
    suspend fun getVisiblePagesComponentsValue(): Map<String, String?> {
        // Keys are queried in the insertion order of requiredFieldKeys, and the results are
        // flattened into one list of pairs.
        val getPageVisibleFields = requiredFieldKeys.flatMap { field ->
            formValuesRepository
                .getPageVisibleFields(field)
                .toList()
        }
        // If two pairs share a key, associate keeps the later one.
        return getPageVisibleFields.associate { it.first to it.second.toString() }
    }

    /** Names of the form pages shown so far, in the order they were opened. */
    val visiblePages: MutableList<String> = mutableListOf()

    /**
     * The visible field values of the registration's own steps (the email and password, when the
     * form follows them) and of every page shown so far; a later page wins on a shared key.
     */
    suspend fun collectFormValues(): Map<String, Any> =
        (requiredFieldKeys + visiblePages).flatMap { page -> formValuesRepository.getPageVisibleFields(page).toList() }.toMap()
}
