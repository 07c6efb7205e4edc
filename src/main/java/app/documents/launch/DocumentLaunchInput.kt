package app.documents.launch

import session.PlanId

/** What the destination launcher is started with: the plan to upgrade to, or none. */
typealias DocumentLaunchInput = PlanId?
