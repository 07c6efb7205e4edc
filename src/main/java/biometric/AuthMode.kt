package biometric

/**
 * What a biometric prompt is shown for; LOGIN and UNLOCK show the unlock message, SETUP the setup message.
 */
enum class AuthMode {
    LOGIN,
    UNLOCK,
    SETUP
}
