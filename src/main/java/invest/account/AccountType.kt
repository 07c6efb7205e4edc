package invest.account

/**
 * The kind of an investment account. The server names it by the entry name, in any case; an
 * unknown name is read as a general investment account.
 */
enum class AccountType {
    GIA,
    ISA,
    SIPP;

    companion object {
        fun fromString(value: String): AccountType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: GIA

        fun fromValue(value: String): AccountType = fromString(value)
    }
}
