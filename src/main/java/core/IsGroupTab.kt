package core

import app.discover2.DiscoverTab
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

// A tab that lists product groups (rather than nothing at all).
@OptIn(ExperimentalContracts::class)
fun DiscoverTab?.isGroupTab(): Boolean {
    contract { returns(true) implies (this@isGroupTab != null) }
    return this != null && groups.isNotEmpty()
}
