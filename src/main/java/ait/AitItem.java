/*
 * Holds one parsed application entry, an int control code and a URL string, as a Metadata entry
 * that can travel through an Android Parcel and be rebuilt by the static creator.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.Metadata;

import text.ScriptBuilder;

public final class AitItem implements Metadata.Entry {
    public static final Parcelable.Creator<AitItem> CREATOR = new Creator();

    public final int controlCode;
    public final String url;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The string is read before the int because writeToParcel writes the URL first; these
            // reads must keep the same order as those writes or the fields come back misaligned.
            String readString = parcel.readString();
            return new AitItem(parcel.readInt(), readString);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AitItem[size];
        }
    }

    public AitItem(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return ScriptBuilder.build(builder, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
