package registration.screens

/** Safe no-op lambda. */
internal val NoOpUnitAction: () -> Unit = {}
