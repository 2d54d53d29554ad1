/*
 * Walks raw BLE advertising bytes as length-prefixed structures, where the length byte counts the
 * type byte plus the data. UUID list types go to addUuids, which expands 16- and 32-bit values
 * with the base UUID; type 0xFF is stored under its two-byte company id. serviceUuids stays null
 * when no UUID structure is present.
 */
package com.quavidex.fty.manager;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Parses the advertising data (length, type, data...) for service UUIDs and manufacturer data.
 */
public class ScanRecordUtil2 {
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";
    private List<ParcelUuid> serviceUuids;
    private final SparseArray<byte[]> manufacturerSpecificData = new SparseArray<>();

    public static ScanRecordUtil2 parseFromBytes(byte[] scanRecord) {
        ScanRecordUtil2 record = new ScanRecordUtil2();
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            // Stops at a zero length, or at a structure that would run past the array; for
            // example, with 5 bytes and i = 0, length 5 breaks while length 4 fits.
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            int start = i + 2, dataLength = length - 1;
            switch (type) {
                case 0x02:
                case 0x03:
                    record.addUuids(scanRecord, start, dataLength, 2);
                    break;
                case 0x04:
                case 0x05:
                    record.addUuids(scanRecord, start, dataLength, 4);
                    break;
                case 0x06:
                case 0x07:
                    record.addUuids(scanRecord, start, dataLength, 16);
                    break;
                case 0xFF:
                    if (dataLength >= 2) {
                        byte[] data = new byte[dataLength - 2];
                        System.arraycopy(scanRecord, start + 2, data, 0, data.length);
                        // The company id is the first two data bytes read little-endian, so 0x34
                        // 0x12 gives 0x1234. The rest is the payload, which may be empty, and a
                        // repeated id keeps the last payload.
                        record.manufacturerSpecificData.put((scanRecord[start] & 0xFF) | ((scanRecord[start + 1] & 0xFF) << 8), data);
                    }
                    break;
                default:
                    break;
            }
            // Moves past the length byte and the length bytes it covers.
            i += length + 1;
        }
        return record;
    }

    private void addUuids(byte[] bytes, int start, int length, int uuidLength) {
        if (serviceUuids == null) serviceUuids = new ArrayList<>();
        // Trailing bytes shorter than one UUID are skipped.
        for (int p = start; p + uuidLength <= start + length; p += uuidLength) {
            UUID uuid;
            if (uuidLength == 16) {
                long lsb = 0, msb = 0;
                for (int k = 0; k < 8; k++) {
                    // Bytes are little-endian: the first 8 form the low half and the next 8 form
                    // the high half.
                    lsb |= (bytes[p + k] & 0xFFL) << (8 * k);
                    msb |= (bytes[p + 8 + k] & 0xFFL) << (8 * k);
                }
                uuid = new UUID(msb, lsb);
            } else {
                long value = 0;
                for (int k = 0; k < uuidLength; k++) {
                    value |= (bytes[p + k] & 0xFFL) << (8 * k);
                }
                // For example, the bytes 0x0F 0x18 give 0x180f and so
                // 0000180f-0000-1000-8000-00805f9b34fb.
                uuid = UUID.fromString(String.format("%08x", value) + BASE_UUID);
            }
            serviceUuids.add(new ParcelUuid(uuid));
        }
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }
}
