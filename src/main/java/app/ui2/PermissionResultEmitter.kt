/*
 * Publishes its permissions array as PermissionManager's current state when emit is called.
 */
package app.ui2

internal class PermissionResultEmitter(private val permissionManager: PermissionManager, private val permissions: Array<String>) {
    fun emit() {
        permissionManager.permissionsState.value = permissions
    }
}
