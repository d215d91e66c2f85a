/*
 * Gives every printer kind one guarded send path. Subclasses supply the output stream and say
 * whether the device is available, and write sends only when both hold. initParams fills a command
 * buffer, and applyParams sends a buffer through that same path.
 */
package device;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A printer of the app's printer list. Each kind connects to its device and hands out the stream
 * that carries bytes to it; write is the one place that sends bytes down that stream.
 */
public abstract class BasePrinter {
    protected float scale;
    /**
     * The commands sent to the printer once it is connected.
     */
    protected final byte[] printParams = new byte[2];
    protected int connectionType;

    /**
     * Fills params with ESC @, which sets the printer back to its defaults.
     */
    protected void initParams(byte[] params) {
        params[0] = 0x1B;
        params[1] = 0x40;
    }

    protected void applyParams(byte[] params) {
        write(params);
    }

    /**
     * Sends data to the printer's stream when the printer is available. Returns whether it was
     * written.
     */
    protected boolean write(byte[] data) {
        OutputStream outputStream = getOutputStream();
        // The stream is fetched before availability is checked, so getOutputStream is called even
        // for a printer that is not available.
        if (!isAvailable() || outputStream == null) {
            return false;
        }
        try {
            outputStream.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public abstract boolean connect();

    public abstract void release();

    public abstract int printBitmap(OutputStream outputStream, Bitmap bitmap, int i);

    protected abstract boolean isAvailable();

    protected abstract boolean isConnected();

    protected abstract void disconnect();

    public abstract String getName();

    protected abstract OutputStream getOutputStream();
}
