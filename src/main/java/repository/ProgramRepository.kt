package repository

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSetsResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult

/**
 * A school program's data as the program/term filter reads it: the term sets of one program.
 */
interface ProgramRepository {

    /**
     * Fetches the term sets of the program with this id.
     */
    suspend fun getTermSets(programId: Int): NetworkResult<TermSetsResponse>
}
