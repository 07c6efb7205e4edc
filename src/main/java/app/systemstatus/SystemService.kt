package app.systemstatus

/** A service listed in the system status report, by its key there. */
enum class SystemService(val serviceName: String) {
    TRADING("trading")
}
