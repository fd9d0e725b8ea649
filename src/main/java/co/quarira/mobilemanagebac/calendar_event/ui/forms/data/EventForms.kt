/*
 * Builds one fixed personal-event form as an ordered list of elements: spacers and dividers for
 * layout, text inputs for name, location and notes, a switch for all day, and date and time
 * pickers. Only "name" and "startAt" are marked required. The time divider and time picker carry a
 * visibleWhen condition of allDay being false. The allDay input keeps the Input default switch of
 * true, so its satisfies check against that false template fails and both stay hidden until the
 * user turns the switch off. The keys here are the ones Transform.formToEntity reads back.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.data

import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Element
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Form
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input
import java.util.Calendar

object EventForms {
    /**
     * Both picker defaults come from the current clock in epoch milliseconds, evaluated once when
     * the EventForms object is first initialised rather than each time the form is shown; nonzero
     * values also pass the zero check in Element.isValid.
     */
    val personalEvent = Form(
        listOf(
            Element(
                key = "topSpace",
                type = Element.Type.SPACE
            ),
            Element(
                key = "name",
                title = "Name",
                type = Element.Type.TITLE,
                input = Input(
                    type = Input.Type.TEXT
                ),
                required = true
            ),
            Element(
                key = "nameDivider",
                type = Element.Type.DIVIDER
            ),
            Element(
                key = "where",
                title = "Location",
                type = Element.Type.TITLE,
                input = Input(
                    type = Input.Type.TEXT
                )
            ),
            Element(
                key = "locationSpace",
                type = Element.Type.SPACE
            ),
            Element(
                key = "notes",
                title = "Notes",
                type = Element.Type.TEXT,
                input = Input(
                    type = Input.Type.TEXT
                )
            ),
            Element(
                key = "notesSpace",
                type = Element.Type.SPACE
            ),
            Element(
                key = "allDay",
                title = "All Day Event",
                type = Element.Type.BOOL,
                input = Input(
                    type = Input.Type.BOOL
                )
            ),
            Element(
                key = "dateDivider",
                type = Element.Type.DIVIDER
            ),
            Element(
                key = "startAt",
                title = "Date",
                type = Element.Type.DATE,
                input = Input(
                    type = Input.Type.NUMBER,
                    number = Calendar.getInstance().time.time
                ),
                required = true
            ),
            Element(
                key = "timeDivider",
                type = Element.Type.DIVIDER,
                visibleWhen = mapOf(
                    "allDay" to Input(
                        type = Input.Type.BOOL,
                        switch = false
                    )
                )
            ),
            Element(
                key = "startAtTime",
                title = "Time",
                type = Element.Type.TIME,
                input = Input(
                    type = Input.Type.NUMBER,
                    number = Calendar.getInstance().time.time
                ),
                visibleWhen = mapOf(
                    "allDay" to Input(
                        type = Input.Type.BOOL,
                        switch = false
                    )
                )
            )
        )
    )
}
