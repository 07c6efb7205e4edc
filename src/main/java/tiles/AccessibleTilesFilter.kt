package tiles

import app.model.AccessLevel
import com.bralatro.mobile.android.invest.data.api.model.TileConfigDTO
import invest.account.AccountSummary
import invest.account.AccountType

private fun List<TileConfigDTO>.filterAccessibleTiles(
    accessLevel: Result<AccessLevel>,
    accounts: List<AccountSummary>
): List<TileConfigDTO> {
    // A failed access-level result counts as non-default, which hides tiles flagged unavailable
    // with limited access.
    val hasDefaultAccess = accessLevel.getOrNull() == AccessLevel.DEFAULT
    val hasIsaAccount = accounts.any { it.type == AccountType.ISA }

    // The ISA link path check ignores case.
    return filter { tile ->
        // Filter out default access tiles if user's access level isn't set to default access
        !(tile.isNotAvailableWithLimitedAccess && !hasDefaultAccess)
    }.filter { tile ->
        // Filter out the ISA open account tile if the user already has an ISA account
        !(hasIsaAccount && tile.link.value.equals("/isa-open-account", true))
    }
}
