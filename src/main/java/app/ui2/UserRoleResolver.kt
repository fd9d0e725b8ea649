package app.ui2

import secure.prefs.SecurePrefs

class UserRoleResolver(private val mbSharedPreferences: SecurePrefs) {

    companion object {
        fun parseRole(role: String): UserRole? {
            return UserRole.values().firstOrNull { it.name == role.uppercase() }
        }
    }

    fun getRole(): UserRole? {
        val roleString = mbSharedPreferences.getString("USER_ROLE")
        return roleString?.let { parseRole(it.uppercase()) }
    }

    fun getRoleName(): String? {
        return mbSharedPreferences.getString("USER_ROLE")
    }

    fun isTeacher(): Boolean {
        return getRole() == UserRole.TEACHER
    }

    fun isStudent(): Boolean {
        return getRole() == UserRole.STUDENT
    }

    fun isParent(): Boolean {
        return getRole() == UserRole.PARENT
    }

    fun getRoleId(): Role? {
        val roleId = mbSharedPreferences.getString("ROLE_ID")?.uppercase() ?: return null
        return Role.values().firstOrNull { it.name == roleId }
    }
    fun isSpecialRoleId(): Boolean = getRoleId() == Role.STAFF

    fun isStaff(): Boolean {
        return isSpecialRoleId() || isTeacher()
    }
}
