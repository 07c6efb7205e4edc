package preferences

import app.model.AccessLevel
import kotlinx.coroutines.flow.Flow
import session.AccessLevelRepository
import session.FeatureFlagProvider

/**
 * The user's access level and the feature flags the settings screen shows or hides items by.
 */
interface IFeatureFlagRepository {
    val accessLevelFlowMapper: Flow<Result<AccessLevel>>
    val userFeedbackV2: Flow<Boolean>
    val transfers: Flow<Boolean>
}

class FeatureFlagRepository(
    accessLevelRepository: AccessLevelRepository,
    featureFlagProvider: FeatureFlagProvider
) : IFeatureFlagRepository {
    override val accessLevelFlowMapper: Flow<Result<AccessLevel>> = accessLevelRepository.accessLevelFlow
    override val userFeedbackV2: Flow<Boolean> = featureFlagProvider.userFeedbackV2
    override val transfers: Flow<Boolean> = featureFlagProvider.transfers
}
