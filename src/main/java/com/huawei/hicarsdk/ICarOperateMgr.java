/*
 * Binder interface for sending car commands and reading connection state; the nested Stub receives
 * incoming transactions, checks the interface token, unpacks the arguments from the parcel, calls
 * the abstract sendCommand or isConnected that a subclass supplies, and writes the reply. Callers
 * must marshal in the order the Stub reads: the token, the command string, an int flag, then the
 * Bundle only when the flag is nonzero.
 */
package com.huawei.hicarsdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for operating on the car infotainment system.
 */
public interface ICarOperateMgr extends IInterface
{
    /**
     * Sends Command with params
     *
     * @param command command
     * @param params params
     */
    void sendCommand(String command, Bundle params);
    
    /**
     * Whether connected.
     *
     * @return true: connected; false:disconnected
     */
    boolean isConnected();
    
    /**
     * Stub class,inherits Binder and implements ICarOperateMgr.
     */
    abstract class Stub extends Binder implements ICarOperateMgr
    {
        /**
         * Transaction codes that onTransact dispatches on; any other number falls through to
         * Binder's default handling.
         */
        static final int TRANSACTION_isConnected = 1;
        static final int TRANSACTION_sendCommand = 2;
        
        /**
         * Constructor
         */
        public Stub()
        {
            // Registers this object under the descriptor string, so an in-process
            // queryLocalInterface with the same descriptor returns it directly.
            attachInterface(this, "com.huawei.hicarsdk.ICarOperateMgr");
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
            throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.huawei.hicarsdk.ICarOperateMgr");
                    return true;
                case TRANSACTION_sendCommand:
                    data.enforceInterface("com.huawei.hicarsdk.ICarOperateMgr");
                    Bundle arg = null;
                    String command = data.readString();
                    // A zero flag means the caller sent a null Bundle, so arg stays null.
                    if (data.readInt() != 0)
                    {
                        arg = Bundle.CREATOR.createFromParcel(data);
                    }
                    sendCommand(command, arg);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isConnected:
                    data.enforceInterface("com.huawei.hicarsdk.ICarOperateMgr");
                    boolean result = isConnected();
                    reply.writeNoException();
                    // The boolean crosses the parcel as an int: 1 for true, 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                default:
                    break;
            }
            // Unhandled codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flag);
        }
        
        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }
}
