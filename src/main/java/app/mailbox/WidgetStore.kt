/*
 * Contract for a Widget store that is observed per MailboxType through a live stream, with
 * suspending calls to refresh, clear a type and save batches.
 */
package app.mailbox

import entity.MailboxThread as Widget
import messages.MailboxType

interface WidgetStore {

    fun openStream(type: MailboxType): MailboxLiveData

    suspend fun refresh(identity: Int, hard: Boolean)

    suspend fun delete(type: MailboxType)

    suspend fun saveItems(items: ArrayList<out Widget>)

}
