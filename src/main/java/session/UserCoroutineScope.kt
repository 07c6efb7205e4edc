/*
 * Coroutine scope on the Default dispatcher whose SupervisorJob keeps one failing child from
 * cancelling the others.
 */
package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class UserCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
         Dispatchers.Default + SupervisorJob()
}
