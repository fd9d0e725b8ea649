package app.ui2

import secure.prefs.SecurePrefs

class UserRoleResolver(val mbSharedPreferences: SecurePrefs) {

    val preferences: SecurePrefs
        get() = mbSharedPreferences

    companion object {
        fun parseRole(role: String): UserRole? {
            // Matching ignores case; an unknown role gives null.
            return UserRole.values().firstOrNull { it.name == role.uppercase() }
        }
    }

    /** Same as the companion's [parseRole], for callers that hold a resolver. */
    fun parseRole(role: String): UserRole? = Companion.parseRole(role)

    fun getRole(): UserRole? {
        val roleString = mbSharedPreferences.getString("USER_ROLE")
        // An unset or unknown role gives null, so isTeacher, isStudent and isParent all return
        // false.
        return roleString?.let { parseRole(it.uppercase()) }
    }

    fun getRoleName(): String? {
        // Returns the raw stored value, not normalized to a UserRole name.
        return mbSharedPreferences.getString("USER_ROLE")
    }

    /** The stored role name, read as a property. */
    val roleName: String?
        @JvmName("roleName") get() = getRoleName()

    fun isTeacher(): Boolean {
        return getRole() == UserRole.TEACHER
    }

    fun isStudent(): Boolean {
        return getRole() == UserRole.STUDENT
    }

    fun isParent(): Boolean {
        return getRole() == UserRole.PARENT
    }

    /** Whether the user may edit student to-dos: only a student's own role can. */
    fun isStudentEditable(): Boolean = isStudent()

    /** Whether the user may delete student to-dos: only a student's own role can. */
    fun isStudentDeletable(): Boolean = isStudent()

    fun getRoleId(): Role? {
        // ROLE_ID is a separate key from USER_ROLE; an unset or unknown value gives null.
        val roleId = mbSharedPreferences.getString("ROLE_ID")?.uppercase() ?: return null
        return Role.values().firstOrNull { it.name == roleId }
    }
    fun isSpecialRoleId(): Boolean = getRoleId() == Role.STAFF

    fun isStaff(): Boolean {
        // True for STAFF under ROLE_ID or for a TEACHER USER_ROLE, so either stored key alone is
        // enough.
        return isSpecialRoleId() || isTeacher()
    }

    /**
     * Parents have no search and no quick add, so those tabs are hidden for them.
     */
    fun isRestricted(): Boolean = isParent()

    /** Whether the user may manage the members of groups: staff and teachers. */
    fun canManageMembers(): Boolean = isStaff()

    /** Whether the user may add and manage groups: staff and teachers. */
    fun canManageGroups(): Boolean = isStaff()

    /** Whether the user may add and manage classes: staff and teachers. */
    fun canManageClasses(): Boolean = isStaff()

    /** Whether the user may edit a unit's stream and resources: staff and teachers. */
    fun canEdit(): Boolean = isStaff()

    /** Whether the user may share to a unit's stream (its more menu): staff and teachers. */
    fun canShare(): Boolean = isStaff()

    /** Whether the user may create units and use unit templates: staff and teachers. */
    fun canManageUnits(): Boolean = isStaff()
}
