package goals

import app.presentation.core.ViewEffect

/** The goal wizard's effects; each one leaves the wizard. */
typealias GoalViewEffect = ViewEffect
