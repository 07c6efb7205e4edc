/*
 * Adds one section's widget list to the map, or replaces it if the section is already present, and
 * returns a new map without changing the input.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity

internal class SectionPairCombiner {
    suspend operator fun invoke(
        sectionMap: Map<OrderedScreenSection, List<WidgetIdentity>>,
        selection: Pair<OrderedScreenSection, List<WidgetIdentity>>,
    ): Map<OrderedScreenSection, List<WidgetIdentity>> =sectionMap + selection
}
