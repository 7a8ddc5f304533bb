/*
 * Holds one picture entry that can be written into an Android Parcel and rebuilt from one, for
 * example when a list of pictures is passed between screens. writeToParcel and the protected
 * Parcel constructor must handle the fields in the same order. CREATOR is the static hook that
 * Parcelable requires to rebuild instances and arrays.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the phone, as the photo picker lists it. path and isSelected are read directly; pos
 * is its place among the selected pictures.
 */
public class Image implements Parcelable {

    private long id;
    private String name;
    public String path;
    public boolean isSelected;
    /**
     * pos is not set by the four-argument constructor, so it stays 0 until setPos is called.
     */
    private int pos;

    /**
     * Leaves id 0, name and path null, isSelected false and pos 0.
     */
    public Image() {
    }

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The name doubles "Is" because it is derived from the field name isSelected.
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, path, the selected flag and pos in this order; the Parcel constructor
        // reads them in the same order, so adding a field means adding it at the same position in
        // both places.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        // The flag travels as one byte: true writes 1 and false writes 0, and the reader treats
        // any nonzero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(pos);
    }

    protected Image(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.isSelected = in.readByte() != 0;
        this.pos = in.readInt();
    }

    /**
     * The static CREATOR field that Parcelable requires; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
