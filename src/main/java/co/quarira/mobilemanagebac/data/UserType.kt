/*
 * Maps the stored "shareRole" string to a user type by substring, checking teacher, then parent,
 * then student, so a role naming both teacher and parent resolves to TEACHER.
 */
package co.quarira.mobilemanagebac.data

import co.quarira.mobilemanagebac.util.Memory

/**
 * Enum that represents currently logged user type.
 */
enum class UserType {
    TEACHER, STUDENT, PARENT;

    companion object {
        val userType: UserType?
            get() = Memory.getString("shareRole")?.let {
                when {
                    it.contains("teacher") -> TEACHER
                    it.contains("parent") -> PARENT
                    it.contains("student") -> STUDENT
                    else -> null
                }
            }
    }
}
