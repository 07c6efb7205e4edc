/*
 * Identifies a tab by its tab id together with the account id.
 */
package accountdetails.tabs

data class AccountTab(
    val tabId: String,
    val accountId: String
)
