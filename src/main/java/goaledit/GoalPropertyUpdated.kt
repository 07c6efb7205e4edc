package goaledit

import app.presentation.core.ViewEffect

/** The goal's property is saved; the editor closes. */
object GoalPropertyUpdated : ViewEffect
