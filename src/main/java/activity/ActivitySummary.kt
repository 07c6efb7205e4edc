package activity

import org.threeten.bp.Instant

/** One entry of an account's activity list; properties hold display values such as "amount" and "eventTime". */
data class ActivitySummary(
    val id: String,
    val accountId: String,
    val date: Instant,
    val type: String,
    val name: String,
    val description: String,
    val linkedDocumentId: String?,
    val properties: Map<String, String>
)
