/*
 * Parcels a subject's name and optional id. createFromParcel reads them back in the exact order
 * writeToParcel writes them, name first.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcel
import android.os.Parcelable

data class CoreSubject(
    val name: String? = null,
    val id: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A 0 flag means no id follows; otherwise a 1 flag comes before the value, so reordering
        // these writes breaks reading.
        id.let { it ->
            out.writeInt(if (it == null) 0 else 1)
            it?.let { out.writeInt(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<CoreSubject> {
        override fun createFromParcel(parcel: Parcel): CoreSubject = CoreSubject(
            name = parcel.readString(),
            id = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<CoreSubject?> =
            arrayOfNulls(size)
    }
}
