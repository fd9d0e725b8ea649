/*
 * UI event carrying nullable class details paired with a union string.
 */
package overview.parent.ui

import app.base.UiEvent
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity

class ClassDetailsPair(val classDetails: ClassDetailsEntity?, val union: String): UiEvent
