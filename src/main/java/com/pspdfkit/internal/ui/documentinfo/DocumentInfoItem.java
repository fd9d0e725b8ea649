package com.pspdfkit.internal.ui.documentinfo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Represents a single document info entry with a title and a value.
 */
public class DocumentInfoItem implements Parcelable {

    public static final Parcelable.Creator<DocumentInfoItem> CREATOR =
            new Parcelable.Creator<DocumentInfoItem>() {
                @Override
                public DocumentInfoItem createFromParcel(Parcel source) {
                    return new DocumentInfoItem(source);
                }

                @Override
                public DocumentInfoItem[] newArray(int size) {
                    return new DocumentInfoItem[size];
                }
            };

    private final Type type;
    private final String labelTitle;
    private final boolean isEditable;
    private String labelValue;

    public DocumentInfoItem(Type type, String labelTitle, String labelValue, boolean isEditable) {
        this.type = type;
        this.labelTitle = labelTitle;
        // Goes through setLabelValue so keyword normalisation also applies at construction; type
        // must be assigned first or the KEYWORDS check sees null.
        setLabelValue(labelValue);
        this.isEditable = isEditable;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    /**
     * The context argument is not used; the stored value is returned as is.
     */
    public String getLabelValue(Context context) {
        return labelValue;
    }

    public Type getType() {
        return type;
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * An item counts as hidden when its value is null or empty.
     */
    public boolean isHidden() {
        return TextUtils.isEmpty(labelValue);
    }

    /**
     * Sets the label value. Keywords get normalized to a ", " separated list.
     *
     * @param labelValue {@link String} label value
     */
    public void setLabelValue(String labelValue) {
        // For KEYWORDS, whitespace around each comma collapses to ", ", e.g. "a ,b,  c" becomes
        // "a, b, c". A null value is stored as is for every type.
        this.labelValue = (type == Type.KEYWORDS && labelValue != null) ? labelValue.replaceAll("\\s*,\\s*", ", ") : labelValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same ordinal encoding as the group: -1 means null, and Type constant order must stay
        // stable.
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeString(this.labelTitle);
        parcel.writeString(this.labelValue);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.isEditable ? (byte) 1 : (byte) 0);
    }

    public DocumentInfoItem(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.labelTitle = in.readString();
        // The value is read straight into the field, bypassing setLabelValue, so it keeps whatever
        // form was written.
        this.labelValue = in.readString();
        this.isEditable = in.readByte() != 0;
    }

    /**
     * Represents the type of the item.
     */
    public enum Type {
        TITLE,
        AUTHOR,
        SUBJECT,
        KEYWORDS,
        CREATOR,
        PRODUCER,
        CREATION_DATE,
        MODIFICATION_DATE,
        NUMBER_OF_PAGES,
        FILE_SIZE,
        FILE_PATH,
        SIGNING_STATUS,
        PASSWORD,
        PERMISSIONS,
        PAGE_BINDING,
        CUSTOM
    }
}
