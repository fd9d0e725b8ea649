/*
 * A hand-written Parcelable pairing a base URL with LoginData. It writes the URL string first and
 * then LoginData's own fields, and reads them back in that same order.
 */
package co.quarira.mobilemanagebac.rentenix.util

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AuthData(
        var baseURLString: String,
        var loginData: LoginData
    ) : Parcelable {
    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baseURLString)
        loginData.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AuthData> {
        /**
         * readString()!! throws if the URL was written as null, and LoginData's creator reads on
         * from where the URL string ended.
         */
        override fun createFromParcel(parcel: Parcel): AuthData {
            return AuthData(
                parcel.readString()!!,
                parcelableCreator<LoginData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AuthData?> {
            return arrayOfNulls(size)
        }
    }
}
