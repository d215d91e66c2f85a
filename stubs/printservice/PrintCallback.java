/*
 * Stand-in for the callback interface of the device's print service (the built-in printer's
 * system service): the answers the service gives to a print job.
 */
package printservice;

import android.os.RemoteException;

public interface PrintCallback {
    /**
     * code 0 means the job is done; any other code tells of a failure described by msg.
     */
    void onPrintResult(int code, String msg) throws RemoteException;

    void onPaperChanged(boolean paper) throws RemoteException;

    void onCoverChanged(int cover, String msg) throws RemoteException;

    void onStatusChanged(String status) throws RemoteException;
}
