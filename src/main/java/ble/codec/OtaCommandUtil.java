package ble.codec;

import java.io.File;

/**
 * OTA commands: a 4-byte header [msgId][opcode][total<<4|seq][length] and the payload.
 * 0x20 version query, 0x22 start (reply 0x23), 0x2F firmware packet (reply 0x24), 0x25 finish (reply 0x26).
 */
public class OtaCommandUtil {

    private static byte[] build(int msgId, int opcode, byte packInfo, byte[] payload) {
        byte[] header = new byte[]{(byte) (msgId & 0x0F), (byte) opcode, packInfo, (byte) payload.length};
        return ByteUtils.concat(header, payload);
    }

    public static byte[] get0x20Cmd(int msgId) {
        return build(msgId, 0x20, (byte) 0, new byte[]{0});
    }

    /**
     * Payload: [upgradeMethod][version 3 bytes LE][firmware size 4 bytes LE][crc16 2 bytes LE].
     */
    public static byte[] buildOtaCommand(int notifyCount, String version, String firmwarePath, int upgradeMethod) {
        byte[] firmware = ByteUtils.readFile(new File(firmwarePath));
        if (firmware == null) {
            firmware = new byte[0];
        }
        byte[] payload = new byte[]{(byte) upgradeMethod};
        payload = ByteUtils.concat(payload, ByteUtils.subArray(ByteUtils.versionToBytes(version), 0, 3));
        payload = ByteUtils.concat(payload, ByteUtils.intToBytesLE(firmware.length));
        payload = ByteUtils.concat(payload, ByteUtils.subArray(ByteUtils.shortToBytesLE(Crc16.crc16Short(firmware)), 0, 2));
        return build(notifyCount, 0x22, (byte) 0, payload);
    }

    /**
     * Payload: the seq-th slice of packetSize bytes of the firmware (read from path when firmware is null).
     */
    public static byte[] buildFirmwarePacket(String path, byte[] packInfo, int packetSize, int seq, int index, byte[] firmware) {
        if (firmware == null) {
            firmware = ByteUtils.readFile(new File(path));
        }
        int start = Math.min(seq * packetSize, firmware.length);
        int length = Math.min(packetSize, firmware.length - start);
        return build(index, 0x2F, packInfo[0], ByteUtils.subArray(firmware, start, length));
    }

    public static byte[] buildFinishedCommand(int firmwareSize, int notifyCount) {
        return build(notifyCount, 0x25, (byte) 0, ByteUtils.intToBytesLE(firmwareSize));
    }
}
