/*
 * Suspending contract for reading and saving a WidgetData record per MailboxType; fetch may return
 * null.
 */
package app.mailbox

import entity.MailboxRemoteKeys as WidgetData
import messages.MailboxType

interface WidgetLoader {

    suspend fun fetch(type: MailboxType): WidgetData?

    suspend fun store(data: WidgetData)
}
