/*
 * Data-free view effect that ReturnDefaultEffect hands out as the default.
 */
package app.goals.ui

import app.presentation.core.ViewEffect

object GoalViewEffectNone : ViewEffect
