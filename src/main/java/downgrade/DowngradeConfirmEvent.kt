package downgrade

import app.presentation.core.ViewEvent

/** Events of the downgrade confirmation screen; each one asks for the plans and eligibility again. */
interface DowngradeConfirmEvent : ViewEvent

/** The confirmation screen's request signals: each one re-checks the eligibility of the plan. */
typealias DowngradePlanUiEffect = Unit
