/*
 * A UiEvent with no fields; its instances carry no data.
 */
package timetables.attendance.excusal

import app.base.UiEvent

class CyreRiaEvent : UiEvent
