/*
 * Navigation options: launch single-top and pop back through "biometric_prompt", inclusive.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val BiometricPromptNavigation: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    popUpTo("biometric_prompt", PopUpToInclusive)
}
