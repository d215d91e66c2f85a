/*
 * Stand-in for the connection callback of the device's print service (the built-in printer's
 * system service).
 */
package printservice;

public interface ServiceConnectionCallback {
    void onConnected();

    void onDisconnected();
}
