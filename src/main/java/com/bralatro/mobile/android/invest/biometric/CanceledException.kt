/*
 * Exception with no message and no cause; only its type carries meaning.
 */
package com.bralatro.mobile.android.invest.biometric

class CanceledException : Exception()
