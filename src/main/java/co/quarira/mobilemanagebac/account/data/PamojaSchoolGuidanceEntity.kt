/*
 * Makes a value holder Parcelable so Android can pass it through a Parcel. writeToParcel emits the
 * fields in declaration order, and the nested creator reads them back in exactly that order, so a
 * change on one side must be matched on the other.
 */
package co.quarira.mobilemanagebac.account.data

import android.os.Parcel
import android.os.Parcelable

data class PamojaSchoolGuidanceEntity(
    val needRestrictions: Boolean? = null,
    val clearRestrictions: Boolean? = null,
    val completedCount: Int? = null,
    val totalCount: Int? = null,
    val url: String? = null,
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<PamojaSchoolGuidanceEntity> = EntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (needRestrictions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needRestrictions) 1 else 0)
        }
        if (clearRestrictions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (clearRestrictions) 1 else 0)
        }
        if (completedCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(completedCount)
        }
        if (totalCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalCount)
        }
        // writeString accepts null itself, so url needs no presence marker.
        out.writeString(url)
    }

    class EntityCreator : Parcelable.Creator<PamojaSchoolGuidanceEntity> {
        override fun createFromParcel(parcel: Parcel): PamojaSchoolGuidanceEntity {
            // A 0 marker means null and no value follows; otherwise the next int is read as the
            // value, so 1,0 becomes false.
            return PamojaSchoolGuidanceEntity(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PamojaSchoolGuidanceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
