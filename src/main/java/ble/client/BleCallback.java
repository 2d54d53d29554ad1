/*
 * Binder shape for a callback with no methods of its own. The Stub registers its descriptor, so a
 * lookup inside the same process returns the Stub itself, while asInterface wraps any other
 * binder.
 */
package ble.client;

/**
 * The callback binder passed to IBluetoothService.send (AIDL); it declares no calls of its own.
 */
public interface BleCallback extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements BleCallback {
        private static final String DESCRIPTOR = "ble.client.BleCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static BleCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BleCallback) {
                return (BleCallback) iin;
            }
            // A binder from another process, or a local one with another descriptor, is wrapped in
            // a lambda whose asBinder returns it unchanged.
            return () -> obj;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
