package accountdetails

/** Opens the tab of the account with the given id, if the account offers it. */
internal class OpenTabById(
    private val state: AccountDetailViewState,
    private val onTabSelected: (AccountDetailsTab) -> Unit,
) : (String) -> Unit {
    override fun invoke(tabId: String) {
        state.tabs.firstOrNull { it.id == tabId }?.let(onTabSelected)
    }
}
