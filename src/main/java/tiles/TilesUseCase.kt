package tiles

import session.AccessLevelRepository
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository

/**
 * accountsRepo holds the AccessLevelRepository. Accounts come from accountsRepository.
 */
internal class TilesUseCase(
    private val accountsRepo: AccessLevelRepository,
    private val tilesRepository: TilesRepository,
    private val accountsRepository: AccountsRepository
)
