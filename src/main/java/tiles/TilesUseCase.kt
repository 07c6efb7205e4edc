package tiles

import session.AccessLevelRepository
import accounts.AccountsRepository

/**
 * accountsRepo holds the AccessLevelRepository. Accounts come from accountsRepository.
 */
internal class TilesUseCase(
    private val accountsRepo: AccessLevelRepository,
    private val tilesRepository: TilesRepository,
    private val accountsRepository: AccountsRepository
)
