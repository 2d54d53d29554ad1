/*
 * Binder interface for sending a numbered command with an optional Bundle and a BleCallback to a
 * service, which may run in another process. Stub is extended on the service side: onTransact
 * unpacks each incoming call and runs send. Proxy runs on the caller side, packing the same fields
 * into a Parcel in the same order and reading back the Bundle the service may have changed.
 * asInterface picks between the two, and DefaultImpl with setDefaultImpl provides a fallback used
 * when the remote end does not handle the call.
 */
package ble.client;

public interface IBluetoothService extends android.os.IInterface {

    /**
     * Default implementation for IBluetoothService.
     */
    public static class DefaultImpl implements ble.client.IBluetoothService {
        @Override
        public void send(int command, android.os.Bundle params, ble.client.BleCallback callback) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns null because this implementation is backed by no Binder.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements ble.client.IBluetoothService {
        /**
         * Interface token: Proxy writes it first and onTransact checks it, so both sides must use
         * the same value; it is also the key for queryLocalInterface.
         */
        private static final java.lang.String DESCRIPTOR = "cn.com.cynoro.bluetooth.ble.IBluetoothService";
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching lets asInterface in the same process return this object directly, with no
            // Parcel round trip.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ble.client.IBluetoothService interface,
         * generating a proxy if needed.
         */
        public static ble.client.IBluetoothService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A same-process caller gets the Stub itself; otherwise the Binder is remote and is
            // wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ble.client.IBluetoothService))) {
                return ((ble.client.IBluetoothService) iin);
            }
            return new ble.client.IBluetoothService.Stub.Proxy(obj);
        }

        /**
         * Returns the default implementation set by setDefaultImpl, or null.
         */
        public static ble.client.IBluetoothService getDefaultImpl() {
            return ble.client.IBluetoothService.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the default implementation of ble.client.IBluetoothService;
         * only the first non-null value is kept.
         */
        public static boolean setDefaultImpl(ble.client.IBluetoothService impl) {
            // The value lives in a static field of Proxy shared across the process; a later call
            // returns false and leaves it unchanged.
            if (ble.client.IBluetoothService.Stub.Proxy.sDefaultImpl == null && impl != null) {
                ble.client.IBluetoothService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the interface-descriptor query with the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_send: {
                    // Rejects a Parcel whose token differs from DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    int command;
                    command = data.readInt();
                    android.os.Bundle params;
                    // A leading int flags the Bundle: 0 means null, anything else means a Bundle
                    // follows.
                    if ((0 != data.readInt())) {
                        params = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    ble.client.BleCallback callback;
                    callback = ble.client.BleCallback.Stub.asInterface(data.readStrongBinder());
                    this.send(command, params, callback);
                    reply.writeNoException();
                    // params is written back, flag first, so changes made by send reach the
                    // caller.
                    if ((params != null)) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Codes not handled here go to Binder.onTransact, which returns false for
                    // codes it does not know, leading a Proxy to its default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ble.client.IBluetoothService {
            public static ble.client.IBluetoothService sDefaultImpl;
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void send(int command, android.os.Bundle params, ble.client.BleCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The write order must mirror the reads in onTransact: token, command, Bundle
                    // flag and Bundle, then the callback binder or null.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(command);
                    if ((params != null)) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flag 0 makes a blocking two-way call; a false result means the remote did
                    // not handle the code, and a default implementation, if set, runs locally
                    // instead.
                    boolean _status = remote.transact(ble.client.IBluetoothService.Stub.TRANSACTION_send, _data, _reply, 0);
                    if (!_status && ble.client.IBluetoothService.Stub.getDefaultImpl() != null) {
                        ble.client.IBluetoothService.Stub.getDefaultImpl().send(command, params, callback);
                        return;
                    }
                    // Rethrows an exception reported by the remote side before any reply data is
                    // read.
                    _reply.readException();
                    // A caller passing a Bundle sends flag 1, the Stub writes flag 1 and the
                    // Bundle back, and the caller's object is refilled from the reply; a null
                    // params sends 0, gets 0 back and nothing is read.
                    if ((0 != _reply.readInt())) {
                        params.readFromParcel(_reply);
                    }

                } finally {
                    // Both parcels are recycled on every path, including thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Code for send, the first one available for interface methods.
         */
        static final int TRANSACTION_send = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * params is in-out: a remote implementation's changes to it are copied back into the caller's
     * Bundle.
     */
    public void send(int command, android.os.Bundle params, ble.client.BleCallback callback) throws android.os.RemoteException;
}
