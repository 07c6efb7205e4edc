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
  override val title get() = id

  override val subtitle: String get() = ""

  override val detail get() = labelText

  override val count: Int? get() = null

  companion object {
    val OVERVIEW_TAB = AccountDetailsTab("overview", "")
  }
}
