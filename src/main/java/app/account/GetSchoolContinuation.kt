/*
 * Callable wrapper that forwards to SchoolApi.getSchool and returns its result untyped.
 */
package app.account

import account.repository.SchoolApi

class GetSchoolContinuation(
    private val schoolApi: SchoolApi,
) {
    suspend operator fun invoke(): Any? {
        return schoolApi.getSchool()
    }
}
