/*
 * Emits one section's cached result, found under the template key and section id pair and then by
 * section id, into a flow collector.
 */
package templates

import com.bralatro.mobile.android.invest.data.api.model.ScreenSection
import core.hasValue
import kotlinx.coroutines.flow.FlowCollector

internal class SectionWidgetsCollector(
    private val key: TemplateKey?,
    private val sectionId: String,
    private val repository: UiTemplatesRepository,
    private val section: ScreenSection,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<Any>>) {
        val cacheKey = key to sectionId
        val result = repository.cache.getIfPresent(cacheKey)?.get(section.id)
        // Nothing is emitted when the entry is absent, expired, or fails the hasValue check.
        if (hasValue(result)) {
            collector.emit(result)
        }
    }
}
