/*
 * Zero-argument function that always returns GoalViewEffectNone as the default view effect.
 */
package app.goals.ui

import app.presentation.core.ViewEffect

object ReturnDefaultEffect : () -> ViewEffect {
    override fun invoke(): ViewEffect = GoalViewEffectNone
}
