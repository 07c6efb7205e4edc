package biometric

import androidx.biometric.BiometricManager
import keystore.PasswordKeyManager as PasswordStorage

/**
 * Pairs a BiometricManager with a password storage for BiometricHelper's availability checks.
 */
internal class PromptHolder(val biometricManager: BiometricManager, val storage: PasswordStorage)
