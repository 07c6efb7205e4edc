/*
 * Builds a flow of a screen's widget identities. Each collection loads the screen's sections from
 * the templates repository, then re-emits the flow that SectionUiTemplatesUseCase builds for them.
 * Empty or failed loads give one result instead.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import templates.TemplateKey
import templates.UiTemplatesRepository as TemplatesRepository

class ScreenUiTemplatesUseCase(
    private val uiTemplatesRepository: TemplatesRepository,
    private val sectionUiTemplatesUseCase: SectionUiTemplatesUseCase,
) {
    operator fun invoke(
        key: TemplateKey?,
        screenId: String
    ): Flow<Result<List<WidgetIdentity>>> {
        // This upstream emits once, so transformLatest switches to a single inner flow, and a
        // failure is passed on with its own exception.
        return SectionsFlow(
            upstream = flow {
                // This runs on every collection, since flow {} is cold, so each collector triggers
                // its own repository call.
                emit(uiTemplatesRepository.screenSections(key, screenId))
            }
        ).transformLatest { upstreamResult ->
            emitAll(
                if (upstreamResult.isSuccess) {
                    val screenSections = upstreamResult.getOrNull() ?: listOf()
                    // No sections means no section lookup at all, just one empty success.
                    if (screenSections.isEmpty()) {
                        flowOf(Result.success(emptyList()))
                    } else {
                        sectionUiTemplatesUseCase.observeSectionUiTemplates(
                            key,
                            screenId,
                            screenSections
                        )
                    }
                } else flowOf(Result.failure(upstreamResult.exceptionOrNull()!!))
            )
        }
    }

    /** The screen's widgets as the view models observe them; see [invoke]. */
    fun observeUiTemplates(id: TemplateKey?, type: String) = invoke(id, type)
}
