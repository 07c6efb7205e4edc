/*
 * Prepares a freshly built user graph by clearing its database before first use.
 */
package app.user

suspend fun setupUserComponent(component: UserComponent) {
    component.getDatabase().clearDb()
}
