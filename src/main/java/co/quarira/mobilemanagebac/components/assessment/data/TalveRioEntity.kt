/*
 * Carries an id, a score, a mark and an error text for each, and writes them into a Parcel in a
 * fixed order. Only the nullable id gets an int presence flag. The four strings are written
 * directly, and the CREATOR reads them back in the same sequence.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Data model class for : TalveRioEntity
 *
 * @property id - Id.
 * @property score - Score.
 * @property mark - Mark.
 * @property markError - Error for mark.
 * @property scoreError - Error for score.
 */
@Suppress("ParcelCreator")
data class TalveRioEntity(
    val id: Int? = null,
    val score: String? = null,
    val mark: String? = null,
    val markError: String = "",
    val scoreError: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // An id of 5 is written as 1 then 5, and a null id as a single 0. That is why the
            // reader checks the first int before reading a second.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            writeString(score)
            writeString(mark)
            // Both error strings are non-null in the model, and the reader applies !! to them, so
            // a parcel holding null in either slot throws when read.
            writeString(markError)
            writeString(scoreError)
        }
    }

    companion object CREATOR : Parcelable.Creator<TalveRioEntity> {

        override fun createFromParcel(source: Parcel): TalveRioEntity {
            return TalveRioEntity(
                source.let {
                    if (it.readInt() == 0) null else it.readInt()
                },
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TalveRioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
