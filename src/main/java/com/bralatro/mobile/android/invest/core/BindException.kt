package com.bralatro.mobile.android.invest.core

/**
 * Wraps the failure of one of several combined results, so callers can tell which step failed.
 */
public class BindException(cause: Throwable? = null) : Exception(cause)
