/*
 * Events the account detail screen sends: a tab choice, a switch to another account id, or new
 * bottom-sheet content.
 */
package accountdetails

import app.presentation.core.ViewEvent

sealed class AccountDetailAction : ViewEvent {
    data class TabSelected(val newTabSelected: AccountDetailsTab) : AccountDetailAction()
    data class AccountChanged(val newAccountId: String) : AccountDetailAction()
    data class ChangeBottomSheetContent(val content: BottomSheetContent) : AccountDetailAction()
}
