/*
 * Fetches one screen section through the repository's API, passing the template key as one query
 * entry.
 */
package templates

import com.bralatro.mobile.android.invest.data.api.model.ScreenSection

internal class ScreenSectionFetch(
    private val repository: UiTemplatesRepository,
    private val section: ScreenSection,
    private val key: TemplateKey?,
) {
    /**
     * A null key sends an empty map.
     */
    suspend operator fun invoke() =
        repository.sinatraApi.getUiSection(section.id, key?.run { mapOf(name to value) } ?: emptyMap())
}
