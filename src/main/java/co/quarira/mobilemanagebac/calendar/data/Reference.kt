/*
 * Holds a reference's kind and name, with optional color, id and date strings.
 */
package co.quarira.mobilemanagebac.calendar.data

import app.calendar.data.ReferenceKind

data class Reference(
    val type: ReferenceKind,
    val color:String?,
    val endsOn:String?,
    val name:String,
    val id:Int?,
    val startsOn:String?
)
