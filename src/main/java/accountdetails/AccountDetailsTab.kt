package accountdetails

import app.ui.components.DisplayItem

/**
 * Represents a tab of the account details screen.
 *
 * @property id Tab id.
 */
data class AccountDetailsTab(
  val id: String,
  val labelText: String
) : DisplayItem {

  override fun clear() {
    // NO-OP
  }

  /**
   * Title shows the id and detail shows labelText; subtitle and count are always null.
   */
  override fun getTitle() = id

  override fun getSubtitle(): String? = null

  override fun getDetail() = labelText

  override fun getCount(): Int? = null

  companion object {
    val OVERVIEW_TAB = AccountDetailsTab("overview", "")
  }
}
