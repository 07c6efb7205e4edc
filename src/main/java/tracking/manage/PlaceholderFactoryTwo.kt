/*
 * A private factory that returns ConsentExit.Cancelled whenever it is invoked.
 */
package tracking.manage

import app.tracking.ConsentExit

private object PlaceholderFactoryTwo : () -> ConsentExit {
    override fun invoke(): ConsentExit = ConsentExit.Cancelled
}
