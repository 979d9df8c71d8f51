package com.elsalix.libterm.backend.shizuku;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface the shell service uses to send output, close and error events back to the
 * client, keyed by callbackId.
 */
public interface ILibTermShizukuShellCallback extends IInterface {
    public static final String DESCRIPTOR = "com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback";

    public static abstract class Stub extends Binder implements ILibTermShizukuShellCallback {
        /**
         * Transaction codes are part of the wire format; both ends must agree on them, so
         * renumbering breaks older peers.
         */
        static final int TRANSACTION_onClosed = 2;
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onOutput = 1;

        public Stub() {
            attachInterface(this, "com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
        }

        /**
         * Returns the local object directly when the binder lives in this process, otherwise wraps
         * it in a Proxy; a null binder gives null.
         */
        public static ILibTermShizukuShellCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
            if (iin == null || !(iin instanceof ILibTermShizukuShellCallback)) {
                return new Proxy(obj);
            }
            return (ILibTermShizukuShellCallback) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user range, 1 to 16777215, carry an interface token; system codes
            // such as the descriptor query skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
            }
            // Any code other than the descriptor query is dispatched by number; the query itself
            // is answered by writing the descriptor.
            if (code != 1598968902) {
                if (code == 1) {
                    // Arguments are read in the same order the Proxy writes them: id, then stream
                    // type, then payload.
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    // createByteArray can give null when the sender wrote a null array, so
                    // onOutput may get a null payload.
                    byte[] _arg2 = data.createByteArray();
                    onOutput(_arg0, _arg1, _arg2);
                    // A reply is written even for one-way-looking events, because the Proxy calls
                    // are synchronous and read an exception status.
                    reply.writeNoException();
                    return true;
                }
                if (code == 2) {
                    long _arg02 = data.readLong();
                    int _arg12 = data.readInt();
                    onClosed(_arg02, _arg12);
                    reply.writeNoException();
                    return true;
                }
                if (code == 3) {
                    long _arg03 = data.readLong();
                    String _arg13 = data.readString();
                    onError(_arg03, _arg13);
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes fall through to Binder, which reports them as not handled.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
            return true;
        }

        /**
         * Client-side stub that packs each call into a Parcel and blocks until the remote side
         * replies.
         */
        public static class Proxy implements ILibTermShizukuShellCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ILibTermShizukuShellCallback.DESCRIPTOR;
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
            public void onOutput(long callbackId, int streamType, byte[] payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
                    _data.writeLong(callbackId);
                    _data.writeInt(streamType);
                    _data.writeByteArray(payload);
                    // Flags 0 makes this a blocking two-way call, so a slow receiver stalls the
                    // sending thread.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a shared pool and are returned in finally even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
            public void onClosed(long callbackId, int exitCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
                    _data.writeLong(callbackId);
                    _data.writeInt(exitCode);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
            public void onError(long callbackId, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback");
                    _data.writeLong(callbackId);
                    _data.writeString(message);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation; its asBinder returns null, so it cannot be sent across a process
     * boundary.
     */
    class Default implements ILibTermShizukuShellCallback {
        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
        public void onClosed(long callbackId, int exitCode) {
        }

        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
        public void onError(long callbackId, String message) {
        }

        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
        public void onOutput(long callbackId, int streamType, byte[] payload) {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    void onClosed(long callbackId, int exitCode) throws RemoteException;

    void onError(long callbackId, String message) throws RemoteException;

    void onOutput(long callbackId, int streamType, byte[] payload) throws RemoteException;
}
