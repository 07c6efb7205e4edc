package solredor

import app.presentation.core.ViewEffect

/**
 * Tells the preferences screen the save went through; it carries nothing else.
 */
object NoOpEffect : ViewEffect
