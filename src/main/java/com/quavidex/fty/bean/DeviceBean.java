/*
 * Describes one device record: address, display and real names, several flags, a state, a service
 * UUID and a group id. It can be passed between Android components as a Parcelable. writeToParcel
 * and the protected Parcel constructor form a pair, each handling exactly the sequence the other
 * expects, and CREATOR is the hook Android calls to rebuild instances. The convenience
 * constructors differ in which fields they fill, and fields a constructor skips keep their initial
 * values.
 */
package com.quavidex.fty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBean implements Parcelable {
    private Long id;
    private String deviceMac;
    private String deviceName;
    private boolean lightEffect;
    /**
     * New instances start with auto-connect on unless a constructor passes false or the setter
     * changes it.
     */
    private boolean autoConnect = true;
    private boolean breezeDevice;

    private String realDeviceName;
    private int deviceState;
    private String serviceUUid;

    private boolean selected;

    /**
     * Minus one is kept whenever no constructor or setter supplies a group id; only the overload
     * taking a long replaces it at construction.
     */
    private long groupId = -1;

    public DeviceBean() {
    }

    /**
     * Fills the persisted fields only, so deviceState stays 0, selected stays false and groupId
     * stays -1.
     */
    public DeviceBean(Long id, String deviceMac, String deviceName, boolean lightEffect, boolean autoConnect, String serviceUUid, String realDeviceName, boolean breezeDevice) {
        this.id = id;
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.lightEffect = lightEffect;
        this.autoConnect = autoConnect;
        this.serviceUUid = serviceUUid;
        this.realDeviceName = realDeviceName;
        this.breezeDevice = breezeDevice;
    }

    /**
     * realDeviceName starts as a copy of the given name, so a later setDeviceName changes only
     * deviceName and the original name is still available.
     */
    public DeviceBean(String deviceName, String deviceMac) {
        this.deviceName = deviceName;
        this.realDeviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Same as the two-argument form, except the auto-connect default of true can be overridden.
     */
    public DeviceBean(String deviceName, String deviceMac, boolean autoConnect) {
        this.deviceName = deviceName;
        this.realDeviceName = deviceName;
        this.deviceMac = deviceMac;
        this.autoConnect = autoConnect;
    }

    /**
     * Same as the two-argument form, plus a group id that replaces the -1 default.
     */
    public DeviceBean(String deviceName, String deviceMac, long groupId) {
        this.deviceName = deviceName;
        this.realDeviceName = deviceName;
        this.deviceMac = deviceMac;
        this.groupId = groupId;
    }

    public DeviceBean(String deviceName, String deviceMac, boolean lightEffect, boolean autoConnect) {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getServiceUUid() {
        return serviceUUid;
    }

    public void setServiceUUid(String serviceUUid) {
        this.serviceUUid = serviceUUid;
    }

    /**
     * Only the MAC and the two names are included, so state, flags and group id never appear in
     * this text.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", realDeviceName=" + realDeviceName +
                '}';
    }

    public boolean getLightEffect() {
        return this.lightEffect;
    }

    public void setLightEffect(boolean lightEffect) {
        this.lightEffect = lightEffect;
    }

    public boolean getAutoConnect() {
        return this.autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isBreezeDevice() {
        return breezeDevice;
    }

    public void setBreezeDevice(boolean breezeDevice) {
        this.breezeDevice = breezeDevice;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading flag byte records whether id is present, since writeLong cannot take a null
        // Long: 0 means null, and 1 means a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(deviceMac);
        dest.writeString(deviceName);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (lightEffect ? 1 : 0));
        dest.writeByte((byte) (autoConnect ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(deviceState);
        dest.writeLong(groupId);
        dest.writeString(serviceUUid);
        dest.writeString(realDeviceName);
        dest.writeByte((byte) (breezeDevice ? 1 : 0));
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Adding or reordering a field on one
     * side without the other shifts every later read onto the wrong value.
     */
    protected DeviceBean(Parcel in) {

        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        deviceMac = in.readString();
        deviceName = in.readString();
        // Any nonzero byte counts as true.
        lightEffect = in.readByte() != 0;
        autoConnect = in.readByte() != 0;
        selected = in.readByte() != 0;
        deviceState = in.readInt();
        groupId = in.readLong();
        serviceUUid = in.readString();
        realDeviceName = in.readString();
        breezeDevice = in.readByte() != 0;
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    public String getRealDeviceName() {
        return this.realDeviceName;
    }

    public void setRealDeviceName(String realDeviceName) {
        this.realDeviceName = realDeviceName;
    }

    /**
     * Returns the same field as isBreezeDevice.
     */
    public boolean getBreezeDevice() {
        return this.breezeDevice;
    }

}
