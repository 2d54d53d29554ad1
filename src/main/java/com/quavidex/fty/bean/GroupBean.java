/*
 * Holds a group record made of a nullable id, a name, a background index and two flags, and
 * crosses Android component boundaries as a Parcelable. The Parcel constructor must read values in
 * the same order writeToParcel writes them: id, name, index, then the two flag bytes. The open
 * flag has two getter and setter pairs, getIsOpen/setIsOpen and isOpen/setOpen, and both pairs
 * read and write the same field.
 */
package com.quavidex.fty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupBean implements Parcelable {
    Long id;
    String groupName;
    int groupBgIndex;
    boolean lightEffect;
    boolean isOpen;

    public GroupBean() {
    }

    public GroupBean(String groupName) {
        this.groupName = groupName;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupBgIndex() {
        return groupBgIndex;
    }

    public void setGroupBgIndex(int groupBgIndex) {
        this.groupBgIndex = groupBgIndex;
    }

    public boolean getLightEffect() {
        return lightEffect;
    }

    public void setLightEffect(boolean lightEffect) {
        this.lightEffect = lightEffect;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    protected GroupBean(Parcel in) {
        // readValue restores the type tag written by writeValue, so a null id comes back as null
        // and a stored id comes back as a Long; the class loader is passed for that lookup.
        id = (Long) in.readValue(Long.class.getClassLoader());
        groupName = in.readString();
        groupBgIndex = in.readInt();
        lightEffect = in.readByte() != 0;
        isOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeLong, writeValue accepts a null Long because it writes a type tag ahead of
        // the value.
        dest.writeValue(id);
        dest.writeString(groupName);
        dest.writeInt(groupBgIndex);
        // Booleans go out as one byte each, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (lightEffect ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    public boolean isOpen() {
        return this.isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    /**
     * Sets every field, including id. The single-name constructor instead leaves id null, the
     * index zero and both flags false.
     */
    public GroupBean(Long id, String groupName, int groupBgIndex, boolean lightEffect, boolean isOpen) {
        this.id = id;
        this.groupName = groupName;
        this.groupBgIndex = groupBgIndex;
        this.lightEffect = lightEffect;
        this.isOpen = isOpen;
    }
}
