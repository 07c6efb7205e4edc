/*
 * Bundles an account id and a filter into one Pair, with the id first.
 */
package accountactivity.ui

import activity.Filter

internal fun AccountFilterPairCoroutine(accountId: String, filter: Filter) =
    Pair(accountId, filter)
