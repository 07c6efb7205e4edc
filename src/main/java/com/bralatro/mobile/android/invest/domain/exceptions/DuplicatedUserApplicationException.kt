/*
 * Unchecked exception with no message or cause, identified only by its class.
 */
package com.bralatro.mobile.android.invest.domain.exceptions

class DuplicatedUserApplicationException : RuntimeException()
