/*
 * Saves one section's result into the repository cache by merging it into the map held under the
 * template key and section id pair.
 */
package templates

import com.bralatro.mobile.android.invest.data.api.model.ScreenSection

internal class CachePageStore(
    private val key: TemplateKey?,
    private val sectionId: String,
    private val repository: UiTemplatesRepository,
    private val section: ScreenSection,
) {
    suspend operator fun invoke(sectionValue: Result<Any>) {
        val cacheKey = key to sectionId
        val cached = repository.cache.getIfPresent(cacheKey).orEmpty()
        // An earlier result for the same section id is replaced.
        repository.cache.asMap()[cacheKey] = cached + (section.id to sectionValue)
    }
}
