/*
 * Holds a student parsed by Gson, passed between screens as a Parcelable, plus a Compose state for
 * whether the student is checked. That state starts from initialChecked and sits outside the
 * constructor, so it is not parcelled and a restored copy starts again from initialChecked.
 */
package co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation

import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import co.quarira.mobilemanagebac.school.data.response.ProgramResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Entity class to hold student data
 */
@Parcelize
data class StudentEntity(
    @SerializedName("full_name")
    val fullName: String? = null,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("initials")
    val initials: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("program")
    val program: ProgramResponse? = null,

    val initialChecked: Boolean = false
) : Parcelable {

    // Observable checked state, seeded from initialChecked; not written to the parcel
    private val checkedState = mutableStateOf(initialChecked)

    /**
     * Reads the Compose state, so a composable that reads it recomposes when the state changes.
     */
    val isChecked: Boolean
        get() = checkedState.value
}
