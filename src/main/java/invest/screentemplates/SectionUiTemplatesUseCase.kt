/*
 * Turns a screen's sections into one live widget list. Each section gets its own flow that first
 * replays its cached widgets, then fetches, stores and emits a result, and repeats after the
 * section's polling interval. The section flows are merged and folded into a map by the combiner,
 * and that map passes through FilterNotFlow and MapToListFlow.
 */
package invest.screentemplates

import app.core.runCatchingCancellable
import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.data.api.model.ScreenSection
import com.bralatro.mobile.android.invest.data.api.model.UiTemplatesCollection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import templates.CachePageStore
import templates.ScreenSectionFetch
import templates.SectionWidgetsCollector
import templates.TemplateKey
import templates.UiTemplatesFlow
import templates.UiTemplatesRepository

/**
 * Observes the widgets of a screen's sections: each section shows its cached widgets first, then
 * the fetched ones, fetched again every polling interval; the result lists them in section order.
 */
class SectionUiTemplatesUseCase(
    private val repository: UiTemplatesRepository,
) {
    fun observeSectionUiTemplates(
        key: TemplateKey?,
        screenId: String,
        sections: List<ScreenSection>,
    ): Flow<Result<List<WidgetIdentity>>> {
        // Created per call, so separate observations never share a combiner.
        val combiner = SectionPairCombiner()
        // The index keeps each section's screen position, because merged emissions arrive in
        // whatever order the fetches finish.
        val sectionFlows = sections.mapIndexed { index, section ->
            PairedSectionFlow(UiTemplatesFlow(sectionTemplates(key, screenId, section)), OrderedScreenSection(index, section))
        }
        // runningFold starts from an empty map and emits it before any section has produced a
        // result.
        return MapToListFlow(FilterNotFlow(sectionFlows.merge().runningFold(emptyMap()) { map, pair -> combiner(map, pair) }))
    }

    @Suppress("UNCHECKED_CAST")
    private fun sectionTemplates(key: TemplateKey?, screenId: String, section: ScreenSection) = flow<Result<Any>> {
        // Cached widgets go out first, so a section can show before the network answers.
        SectionWidgetsCollector(key, screenId, repository, section)(this)
        while (true) {
            // A failed fetch becomes a failed Result, and it is still stored and emitted like a
            // success.
            val result: Result<Any> = runCatchingCancellable { ScreenSectionFetch(repository, section, key)() }
            CachePageStore(key, screenId, repository, section)(result)
            emit(result)
            // A section without a polling interval breaks out after one fetch, which ends its
            // flow; for example, 30000 refetches every 30 seconds.
            delay(section.pollingIntervalMillis ?: break)
        }
    } as Flow<Result<UiTemplatesCollection>>
}
