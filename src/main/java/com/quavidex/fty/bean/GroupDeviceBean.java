/*
 * Pairs a device MAC string with a group id, plus an optional Long id, and is passed between
 * Android components as a Parcelable. Only the MAC and the group id are written to the parcel, in
 * that order. As a result, an instance rebuilt through CREATOR always has a null id.
 */
package com.quavidex.fty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDeviceBean implements Parcelable {
    Long id;
    private String deviceMac;
    private long groupId;

    public GroupDeviceBean() {
    }

    /**
     * Leaves id null and relies on the caller to set it later if it is needed.
     */
    public GroupDeviceBean(String deviceMac, long groupId) {
        this.deviceMac = deviceMac;
        this.groupId = groupId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                ", deviceMac='" + deviceMac + '\'' +
                '}';
    }


    /**
     * The write order here must match the reads in the Parcel constructor: MAC first, then group
     * id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceMac);
        dest.writeLong(groupId);
    }

    protected GroupDeviceBean(Parcel in) {
        deviceMac = in.readString();
        groupId = in.readLong();
    }

    public static final Creator<GroupDeviceBean> CREATOR = new Creator<GroupDeviceBean>() {
        @Override
        public GroupDeviceBean createFromParcel(Parcel in) {
            return new GroupDeviceBean(in);
        }

        @Override
        public GroupDeviceBean[] newArray(int size) {
            return new GroupDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets all three fields, whereas the two-argument constructor leaves id null.
     */
    public GroupDeviceBean(Long id, String deviceMac, long groupId) {
        this.id = id;
        this.deviceMac = deviceMac;
        this.groupId = groupId;
    }
}
