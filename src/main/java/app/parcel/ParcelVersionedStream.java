/*
 * Reads and writes values on an Android Parcel as numbered fields, each behind an 8-byte header of
 * two ints: the field's total size, then its id. Writers call startKey before a field's values,
 * and closeKey patches the size into the header. Readers call skipToKey, which walks headers
 * forward from nextRead until it finds the wanted id. Scalar values map directly onto Parcel
 * calls. copy opens a nested stream over the same Parcel, bounded by the current field and sharing
 * the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import collection.LookupMap;

public final class ParcelVersionedStream extends ParcelStreamBase {

    public final int startOffset;

    public final int endOffset;

    /**
     * Holds the id of the field whose header still waits for its size, or -1 when no field is
     * open.
     */
    public int currentFieldId;

    /**
     * Maps each started field id to the parcel position of its size slot, which closeKey reads
     * back.
     */
    public final SparseIntArray fieldPositions;

    public final Parcel parcel;

    public final String prefix;

    public int nextRead;

    public int readFieldId;

    public ParcelVersionedStream(Parcel parcel) {
        this(parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new LookupMap<String, Method>(),
                new LookupMap<String, Method>(),
                new LookupMap<String, Class>());
    }

    @Override
    public final ParcelVersionedStream copy() {
        Parcel parcel = this.parcel;
        // The child stream ends where the current field ends. If no header has been read yet,
        // nextRead still equals startOffset and the parent's end is used. For example, a field at
        // 20 with size 40 leaves nextRead at 60, so the child stops at 60.
        return new ParcelVersionedStream(
                parcel,
                parcel.dataPosition(),
                this.nextRead == this.startOffset ? this.endOffset : this.nextRead,
                this.prefix + "  ",
                this.readCache,
                this.writeCache,
                this.classCache);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        // A length below zero, which writeByteArray writes for null, reads back as null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedStream.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    // Closes the open field, then writes a size placeholder followed by the field id.
    @Override
    public final void startKey(int fieldId) {
        closeKey();
        this.currentFieldId = fieldId;
        // Records where the size slot lies, and the 0 written next is the placeholder that
        // closeKey overwrites.
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    // Walks the (size, id) field headers until the id is found or a larger id is reached.
    @Override
    public final boolean skipToKey(int fieldId) {
        while (true) {
            int position = this.nextRead;
            if (position >= this.endOffset) {
                break;
            } else if (this.readFieldId == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal strings. Seeking 10 while at 2 returns false,
                // because "2" sorts after "10", while seeking 9 at 10 keeps walking.
                if (String.valueOf(this.readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(position);
                int readInt = this.parcel.readInt();
                this.readFieldId = this.parcel.readInt();
                // The stored size includes the 8-byte header, so this step lands on the next
                // header.
                this.nextRead += readInt;
            }
        }
        // The loop can stop right after reading the last header in range, so that header's id is
        // checked once more here.
        if (this.readFieldId == fieldId) {
            return true;
        }
        return false;
    }

    @Override
    public final void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Writes the final size of the open field back into its header.
    public final void closeKey() {
        int fieldId = this.currentFieldId;
        if (fieldId >= 0) {
            int fieldStart = this.fieldPositions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // The size runs from the size slot to the current end, header included. A field
            // holding one int gives 4 + 4 + 4 = 12.
            this.parcel.writeInt(dataPosition - fieldStart);
            // Restores the write position so that later values follow this field instead of
            // overwriting it.
            this.parcel.setDataPosition(dataPosition);
        }
    }

    public ParcelVersionedStream(Parcel parcel, int startOffset, int endOffset, String prefix, LookupMap<String, Method> readCache, LookupMap<String, Method> writeCache, LookupMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.fieldPositions = sparseIntArray;
        this.currentFieldId = -1;
        this.readFieldId = -1;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.nextRead = startOffset;
        this.prefix = prefix;
    }
}
