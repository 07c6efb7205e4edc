/*
 * Holds the copy, cut, paste and select-all handlers for a text action mode, and builds and
 * dispatches its menu. A non-null handler means its item is shown. The menu helpers take option
 * numbers 1 to 4 and store each item under that number minus one, so onItemClicked must match ids
 * 0 to 3.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class ActionModeConfig(
    val onDestroy: (() -> Unit)?,
) {
    var contentRect: Rect = Rect.Zero
    var copyAction: (() -> Unit)? = null
    var cutAction: (() -> Unit)? = null
    var pasteAction: (() -> Unit)? = null
    var selectAllAction: (() -> Unit)? = null

    fun onItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            0 -> copyAction?.invoke()
            1 -> cutAction?.invoke()
            2 -> pasteAction?.invoke()
            3 -> selectAllAction?.invoke()
            else -> return false
        }
        // This line runs only for ids 0 to 3, even when the handler is null; other ids return
        // false and leave the mode open.
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        if (copyAction != null) menu.addMenuItem(1)
        if (cutAction != null) menu.addMenuItem(2)
        if (pasteAction != null) menu.addMenuItem(3)
        if (selectAllAction != null) menu.addMenuItem(4)
    }

    companion object {
        fun Menu.updateMenuItem(id: Int, action: (() -> Unit)?) {
            // Option 3 checks for item 2, so repeated prepares never add a duplicate or remove an
            // item twice.
            if (action != null && findItem(id - 1) == null) {
                addMenuItem(id)
            } else if (action == null && findItem(id - 1) != null) {
                removeItem(id - 1)
            }
        }

        fun Menu.addMenuItem(id: Int) {
            // The menu item's id and order are one less than the option number.
            val offset = id - 1
            val title = when (offset) {
                0 -> android.R.string.copy
                1 -> android.R.string.cut
                2 -> android.R.string.paste
                3 -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }
            add(Menu.NONE, offset, offset, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }
}
