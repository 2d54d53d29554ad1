package cn.com.cynoro.bluetooth.ble.exceptions;

/**
 * A Bluetooth failure: code and message.
 */
public class BleException extends Exception {
    public BleException(int code, String message) {
        super(code + ": " + message);
    }
}
