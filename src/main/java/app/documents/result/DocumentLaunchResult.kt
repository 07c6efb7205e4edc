package app.documents.result

import link.Link

/** What the destination launcher hands back: the feature link chosen on the plan screen. */
typealias DocumentLaunchResult = Link
