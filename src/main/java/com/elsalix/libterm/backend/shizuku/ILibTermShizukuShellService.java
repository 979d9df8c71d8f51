package com.elsalix.libterm.backend.shizuku;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for a shell service: open a session for a command line, write stdin bytes to
 * it, and close it.
 */
public interface ILibTermShizukuShellService extends IInterface {
    public static final String DESCRIPTOR = "com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService";

    public static abstract class Stub extends Binder implements ILibTermShizukuShellService {
        /**
         * Codes must match between Stub and Proxy; openSession is 1, write 2, close 3.
         */
        static final int TRANSACTION_close = 3;
        static final int TRANSACTION_openSession = 1;
        static final int TRANSACTION_write = 2;

        public Stub() {
            attachInterface(this, "com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
        }

        public static ILibTermShizukuShellService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
            if (iin == null || !(iin instanceof ILibTermShizukuShellService)) {
                return new Proxy(obj);
            }
            return (ILibTermShizukuShellService) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Token check applies only to user-range codes; the descriptor query code is above
            // that range.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
            }
            if (code != 1598968902) {
                if (code == 1) {
                    String _arg0 = data.readString();
                    // The callback binder is turned back into an interface, either a local object
                    // or a Proxy; a null binder gives a null callback.
                    ILibTermShizukuShellCallback _arg1 = ILibTermShizukuShellCallback.Stub.asInterface(data.readStrongBinder());
                    long _result = openSession(_arg0, _arg1);
                    reply.writeNoException();
                    // The session id is written after the no-exception marker, matching the order
                    // the Proxy reads it.
                    reply.writeLong(_result);
                    return true;
                }
                if (code == 2) {
                    long _arg02 = data.readLong();
                    // The data array may be null if the caller sent null.
                    byte[] _arg12 = data.createByteArray();
                    write(_arg02, _arg12);
                    reply.writeNoException();
                    return true;
                }
                if (code == 3) {
                    long _arg03 = data.readLong();
                    close(_arg03);
                    reply.writeNoException();
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
            return true;
        }

        public static class Proxy implements ILibTermShizukuShellService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ILibTermShizukuShellService.DESCRIPTOR;
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
            public long openSession(String commandLine, ILibTermShizukuShellCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
                    _data.writeString(commandLine);
                    // Sends the callback as a strong binder so the service can call back into this
                    // process.
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, since the result follows the status in the
                    // reply.
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
            public void write(long sessionId, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
                    _data.writeLong(sessionId);
                    _data.writeByteArray(data);
                    // Each write is a synchronous round trip, so stdin delivery is ordered per
                    // calling thread.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
            public void close(long sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService");
                    _data.writeLong(sessionId);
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
     * No-op implementation; openSession returns 0 and asBinder returns null.
     */
    class Default implements ILibTermShizukuShellService {
        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
        public void close(long sessionId) {
        }

        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
        public long openSession(String commandLine, ILibTermShizukuShellCallback callback) {
            return 0L;
        }

        @Override // com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
        public void write(long sessionId, byte[] data) {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    void close(long sessionId) throws RemoteException;

    long openSession(String commandLine, ILibTermShizukuShellCallback callback) throws RemoteException;

    void write(long sessionId, byte[] data) throws RemoteException;
}
