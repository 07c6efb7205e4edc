/*
 * Combines the shared tile list with the access level and re-emits whenever either changes, giving
 * the filtered tiles in display order.
 */
package tiles

import session.AccessLevelRepository
import app.model.AccessLevel
import com.bralatro.mobile.android.invest.data.api.model.TileConfigDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository

class TilesUseCase(
    private val accountsRepo: AccessLevelRepository,
    private val tilesRepository: TilesRepository,
    private val accountsRepository: AccountsRepository
) {
    /**
     * The tiles sorted by order; with limited access only those available with limited access.
     */
    fun observeTileConfigs(): Flow<List<TileConfigDTO>> =
        combine(tilesRepository.tilesFlow, accountsRepo.accessLevelFlow) { tiles, accessLevel ->
            val limited = accessLevel.getOrNull() == AccessLevel.LIMITED
            // A failed or non-LIMITED access level keeps every tile. sortedBy is stable, so tiles
            // with equal order keep their fetched order.
            tiles.filter { !limited || it.isAvailableWithLimitedAccess }.sortedBy { it.order }
        }
}
