package activity

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import org.threeten.bp.Instant

/** One activity as the server sends it; the linked document id is the contract-note reference. */
data class ActivityDetails(
    val id: String,
    val accountId: String,
    val date: Instant,
    val type: String,
    val name: String,
    val description: String,
    val linkedDocumentId: String?,
    val properties: List<DynamicProperty>
) {
    val reference: String? get() = linkedDocumentId
}
