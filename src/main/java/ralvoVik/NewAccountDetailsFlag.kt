package ralvoVik

import kotlinx.coroutines.flow.Flow
import session.FeatureFlagProvider

/** The new account details screen comes with the account restructuring feature. */
fun FeatureFlagProvider.getNewAccountDetailsEnabled(): Flow<Boolean> = accountRestructuring
