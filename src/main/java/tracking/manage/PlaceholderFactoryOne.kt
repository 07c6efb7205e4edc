/*
 * A private factory that returns ConsentExit.Completed whenever it is invoked.
 */
package tracking.manage

import app.tracking.ConsentExit

private object PlaceholderFactoryOne : () -> ConsentExit {
    override fun invoke(): ConsentExit = ConsentExit.Completed
}
