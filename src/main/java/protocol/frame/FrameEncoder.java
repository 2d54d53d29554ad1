/*
 * Encodes an SSID and password as int symbols, all in the constructor. Each of five rounds writes
 * a 1-to-4 preamble 50 times, a header 20 times, then 15 times a length header followed by
 * password, a random separator and SSID in sequenced chunks of up to four bytes. High bits tag
 * each field: 0x00–0x3F header, 0x40–0x7F length header, 0x80 chunk checksum and sequence, 0x100
 * data bytes.
 */
package protocol.frame;

import java.util.Arrays;
import java.util.Random;

public class FrameEncoder {
    /**
     * Fixed at 32768 entries; append throws past that. An 8-byte SSID and password make a 17-byte
     * payload in five chunks: 31 symbols per repetition, 745 per round, 3725 in all.
     */
    private int[] buffer = new int[32 * 1024];
    private int size = 0;
    private char separator = 0;

    public FrameEncoder(String ssid, String pass) {
        separator = (char) new Random().nextInt(0x7f);
        for (int m = 5; m > 0; m--) {
            writePreamble();
            writeHeader(ssid, pass);
            for (int n = 0; n < 15; n++) {
                writeLengthHeader(pass);
                String payload = pass + separator + ssid;
                byte[] payloadBytes = payload.getBytes();
                byte[] data = new byte[4];
                int p = 0;
                for (p = 0; p < payloadBytes.length / 4; p++) {
                    System.arraycopy(payloadBytes, p * 4, data, 0, 4);
                    writeChunk(p, data);
                }
                if (payloadBytes.length % 4 != 0) {
                    int len = payloadBytes.length % 4;
                    data = new byte[len];
                    System.arraycopy(payloadBytes, p * 4, data, 0, len);
                    writeChunk(p, data);
                }
            }
        }
    }

    private void writePreamble() {
        for (int i = 0; i < 50; i++) {
            for (int j = 1; j <= 4; j++) {
                append(j);
            }
        }
    }

    public int[] getBuffer() {
        return Arrays.copyOf(buffer, size);
    }

    public char getSeparator() {
        return separator;
    }

    private void append(int p) {
        buffer[size++] = p;
    }

    private void writeLengthHeader(String pass) {
        int len = pass.getBytes().length;
        int[] header = new int[4];
        // Only bits 0 to 7 of the length are sent, as two tagged nibbles, then the CRC of that
        // length byte as two more.
        header[0] = 0x40 | (len >>> 4 & 0xf);
        header[1] = 0x50 | (len & 0xf);
        int crc = crc8(new byte[]{(byte) len});
        header[2] = 0x60 | (crc >>> 4 & 0xf);
        header[3] = 0x70 | (crc & 0xf);
        for (int i = 0; i < 4; i++) {
            append(header[i]);
        }
    }

    // CRC-8/MAXIM (reflected polynomial 0x8C)
    private int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes)
            for (byte i = (byte) 8; i != 0; i = (byte) (i - 1)) {
                byte sum = (byte) ((crc & 0xFF ^ b & 0xFF) & 0x01 & 0xff);
                crc = (byte) ((crc & 0xFF) >>> 1);
                if (sum != 0) {
                    crc = (byte) (crc & 0xFF ^ 0x8C);
                }
                b = (byte) ((b & 0xFF) >>> 1);
            }
        return crc & 0xFF;
    }

    private int crc8(String s) {
        return crc8(s.getBytes());
    }

    private void writeHeader(String ssid, String password) {
        int len = ssid.getBytes().length + password.getBytes().length + 1;
        int[] header = new int[4];
        header[0] = 0x00 | (len >>> 4 & 0xf);
        // A zero first symbol becomes 0x08, so a length below 16 still sends a nonzero one: length
        // 13 gives 0x08, 0x1D.
        if (header[0] == 0) {
            header[0] = 0x08;
        }
        header[1] = 0x10 | (len & 0xf);
        int crc = crc8(ssid);
        header[2] = 0x20 | (crc >>> 4 & 0xf);
        header[3] = 0x30 | (crc & 0xf);
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 4; j++) {
                append(header[j]);
            }
        }
    }

    private void writeChunk(int seq, byte[] data) {
        byte[] payload = new byte[data.length + 1];
        payload[0] = (byte) (seq & 0xff);
        System.arraycopy(data, 0, payload, 1, data.length);
        // The checksum covers the sequence byte as well as the data, so the same bytes under a
        // different sequence number give a different checksum.
        int checksum = crc8(payload);
        append(0x80 | checksum);
        append(0x80 | seq);
        for (byte b : data) {
            append(0x100 | (b & 0xff));
        }
    }
}
