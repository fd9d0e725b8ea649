/*
 * Holds one journal connection together with its selectable options, and moves it through an
 * Android Parcel and back. writeToParcel writes the id, the title, the kind's enum name, the
 * option count and then each option's own fields. ConnectionCreator reads these back in exactly
 * that order, handing each option to ConnectionOption.CREATOR, so the write and read sides must
 * change together. withOptions and withChecked return modified copies rather than mutating, which
 * keeps instances usable as immutable screen state.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind

data class JournalConnection(
    val id: Int,
    val title: String,
    val kind: ConnectionKind,
    val options: List<ConnectionOption>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Returns a new instance and leaves the original untouched, so callers must store the result
     * for the change to take effect.
     */
    fun withOptions(options: List<ConnectionOption>): JournalConnection = copy(options = options)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // The kind is stored by its enum constant name; renaming a ConnectionKind constant makes
        // the read side's valueOf fail for parcels written under the old name.
        parcel.writeString(kind.name)
        // Options are written as their count followed by each option.
        parcel.writeInt(options.size)
        for (option in options) {
            // Options are written inline, with no length prefix of their own, so the reader must
            // use ConnectionOption.CREATOR to read them back in step.
            option.writeToParcel(parcel, flags)
        }
    }

    data class ConnectionOption(
        val id: Int,
        val title: String,
        val checked: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        fun withChecked(checked: Boolean): ConnectionOption = copy(checked = checked)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            dest.writeInt(if (checked) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ConnectionOption> = ConnectionOptionCreator()
        }

        class ConnectionOptionCreator : Parcelable.Creator<ConnectionOption> {

            override fun createFromParcel(source: Parcel): ConnectionOption {
                return with(source) {
                    ConnectionOption(
                        id = readInt(),
                        title = readString()!!,
                        checked = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<ConnectionOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JournalConnection> = ConnectionCreator()
    }

    class ConnectionCreator : Parcelable.Creator<JournalConnection> {

        override fun createFromParcel(source: Parcel): JournalConnection {
            return with(source) {
                val id = readInt()
                val title = readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no
                // ConnectionKind constant.
                val kind = ConnectionKind.valueOf(readString()!!)
                val size = readInt()
                // The list is presized to the count read just before, e.g. a count of 3 reserves
                // room for three options.
                val options = ArrayList<ConnectionOption>(size)
                for (i in 0 until size) {
                    // Each call consumes one option's id, title and checked flag from the shared
                    // parcel position, so options come back in the order they were written.
                    options.add(ConnectionOption.CREATOR.createFromParcel(this))
                }
                JournalConnection(
                    id = id,
                    title = title,
                    kind = kind,
                    options = options
                )
            }
        }

        override fun newArray(size: Int): Array<JournalConnection?> {
            return arrayOfNulls(size)
        }
    }
}
