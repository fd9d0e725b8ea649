/*
 * Holds one school's login details as nullable values and makes them Parcelable so an instance can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, since a parcel carries no field names. CREATOR rebuilds each instance
 * through that constructor.
 */
package co.quarira.mobilemanagebac.login.data.dto

import android.os.Parcel
import android.os.Parcelable

data class SchoolEntity(
    val id: Int? = null,
    val userId: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val role: String? = null,
    val url: String? = null,
    val oauthIntegrations: List<String>? = null,
    val azureClientId: String? = null,
    val azureTenantId: String? = null
) : Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel wrote them. The two Int fields go
     * through writeValue and readValue, which carry a type marker, so a null id comes back as null
     * rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(userId)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeString(url)
        parcel.writeStringList(oauthIntegrations)
        parcel.writeString(azureClientId)
        parcel.writeString(azureTenantId)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolEntity> {
        override fun createFromParcel(parcel: Parcel): SchoolEntity {
            return SchoolEntity(parcel)
        }

        override fun newArray(size: Int): Array<SchoolEntity?> {
            return arrayOfNulls(size)
        }
    }
}
