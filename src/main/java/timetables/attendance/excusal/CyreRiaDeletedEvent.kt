/*
 * Stateless UiEvent sent by DeleteConfirmResultCoroutine after a successful delete.
 */
package timetables.attendance.excusal

import app.base.UiEvent

class CyreRiaDeletedEvent : UiEvent
