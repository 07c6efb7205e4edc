package com.bralatro.mobile.android.invest.core

/**
 * Carries no message or cause, so only the type tells callers what failed.
 */
public class BindException : Exception()
