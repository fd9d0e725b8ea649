/*
 * Holds a titled group of DocumentInfoItem entries, tagged with a fixed Type and an icon resource
 * id, that can be flattened into an Android Parcel and rebuilt from one. writeToParcel writes
 * type, title, icon id and items in that order. The Parcel constructor, which CREATOR calls, reads
 * them back in the same order, so the two must change together.
 */
package com.pspdfkit.internal.ui.documentinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a group of {@link DocumentInfoItem}'s.
 */
public class DocumentInfoGroup implements Parcelable {

    public static final Parcelable.Creator<DocumentInfoGroup> CREATOR =
            new Parcelable.Creator<DocumentInfoGroup>() {
                @Override
                public DocumentInfoGroup createFromParcel(Parcel source) {
                    return new DocumentInfoGroup(source);
                }

                @Override
                public DocumentInfoGroup[] newArray(int size) {
                    return new DocumentInfoGroup[size];
                }
            };

    private final Type type;
    private String title;
    private int iconResourceId;
    private List<DocumentInfoItem> items;

    /**
     * Keeps the given list itself rather than a copy, so later changes to the caller's list show
     * through getItems.
     */
    public DocumentInfoGroup(Type type, String title, int iconResourceId, List<DocumentInfoItem> items) {
        this.type = type;
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.items = items;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public List<DocumentInfoItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setItems(List<DocumentInfoItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null type is written as -1 and any other type as its ordinal, e.g. SIZE as 2.
        // Reordering the Type constants therefore changes what an earlier parcel decodes to.
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeString(this.title);
        parcel.writeInt(this.iconResourceId);
        parcel.writeList(this.items);
    }

    public DocumentInfoGroup(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.title = in.readString();
        this.iconResourceId = in.readInt();
        // readList fills a list that the caller provides, so an empty list is created here first.
        this.items = new ArrayList<>();
        in.readList(this.items, DocumentInfoItem.class.getClassLoader());
    }

    /**
     * Represents the type of the group.
     */
    public enum Type {
        CONTENT,
        CHANGES,
        SIZE
    }
}
