/*
 * Adapts an ActionModeConfig to Android's floating action mode. Creating the mode fills the menu
 * from the config, and each prepare pass adds or removes items to match which handlers are set.
 * Clicks are forwarded to the config, and the config's Compose rect is reported as the content
 * area.
 */
package app.actionmode

import app.actionmode.ActionModeConfig.Companion.updateMenuItem
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallback(
    private val callback: ActionModeConfig,
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val bounds = callback.contentRect
        // Compose coordinates are floats, and toInt truncates toward zero, so 10.7 becomes 10.
        outRect?.set(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.right.toInt(),
            bounds.bottom.toInt()
        )
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onItemClicked(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) return false

        menu.updateMenuItem(1, callback.copyAction)
        menu.updateMenuItem(2, callback.cutAction)
        menu.updateMenuItem(3, callback.pasteAction)
        menu.updateMenuItem(4, callback.selectAllAction)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }
}
