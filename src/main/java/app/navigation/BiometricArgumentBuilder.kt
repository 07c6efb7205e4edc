/*
 * Configures a navigation argument as a non-nullable boolean whose default is the flag given at
 * construction. AppNavHost uses it for is_biometric_available.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class BiometricArgumentBuilder(
    private val onboardingTypesWithBiometrics: Boolean,
) : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.nullable = false
        argument.defaultValue = onboardingTypesWithBiometrics
        argument.type = NavType.BoolType
    }
}
