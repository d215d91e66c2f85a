/*
 * Drives a built-in printer through a bound PrinterService. Bitmaps go to the service's
 * printBitmap, and bytes written to the inner stream go to sendRawData. getInstance() hands out
 * one lazily built instance, or null on a listed set of models. release() unbinds, drops the
 * stream and clears that instance. Readiness is judged by the service status being 0, not by the
 * connected flag the bind callbacks keep. Every send shares one callback, which records the latest
 * result in printSucceeded.
 */
package printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import cn.valririo.www.app.ManagerApp;

import com.imin.library.SystemPropManager;

import java.io.IOException;
import java.io.OutputStream;

import app.printer.AppConfig;

import device.BasePrinter;

import log.Logger;

import printing.PrintMessenger;

import printservice.PrintCallback;
import printservice.PrinterService;
import printservice.ServiceConnectionCallback;

public class ImagePrinter extends BasePrinter {
    private boolean waitForResult = false;
    private boolean printSucceeded = false;
    private boolean connected = false;
    /**
     * Shared by printBitmap and both stream writes, so a result from a raw-data send also
     * overwrites printSucceeded.
     */
    private PrintCallback printCallback = new PrintCallback() {
        // code 0 is success; every other code is reported as an error
        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
            if (code != 0) {
                PrintMessenger.getInstance().showMessage("打印出错, code=" + code + ", msg=" + msg);
            }
            ImagePrinter.this.printSucceeded = code == 0;
            if (ImagePrinter.this.waitForResult) {
                notifyAll();
            }
        }

        // Paper, cover and status events are ignored; readiness comes only from getStatus().
        @Override
        public void onPaperChanged(boolean paper) throws RemoteException {

        }

        @Override
        public void onCoverChanged(int cover, String msg) throws RemoteException {

        }

        @Override
        public void onStatusChanged(String status) throws RemoteException {

        }
    };
    private PosOutputStream outputStream;

    private static ImagePrinter instance;

    /**
     * The model check runs before the cached instance is read, so on the listed models null is
     * returned even if an instance already exists; callers must handle null.
     */
    public static ImagePrinter getInstance() {
        synchronized (ImagePrinter.class) {
            // no instance for these device models on this build
            if (AppConfig.brandPrefix.startsWith("valririoYimin")) {
                String model = SystemPropManager.getModel();
                if (model.equals("Y24D02-01") || model.equals("Y24D02-02") || model.equals("Y24D02-03")) {
                    return null;
                }
            }

            if (instance == null) {
                instance = new ImagePrinter();
            }
            return instance;
        }
    }

    /**
     * The stream exists before connect(), so getOutputStream() is non-null from the start; its
     * writes are dropped while the service status is not 0.
     */
    public ImagePrinter() {
        scale = 1.0f;
        initParams(printParams);
        outputStream = new PosOutputStream();
        connectionType = 2;
    }

    @Override
    public boolean connect() {
        // bind() only starts the connection: the flag and applyParams run later in the callback,
        // while the return value below is getStatus() at this moment.
        PrinterService.getInstance().bind(ManagerApp.getContext(), new ServiceConnectionCallback() {
            @Override
            public void onConnected() {
                ImagePrinter.this.connected = true;
                ImagePrinter.this.applyParams(ImagePrinter.this.printParams);
            }

            @Override
            public void onDisconnected() {
                ImagePrinter.this.connected = false;
            }
        });
        if (isConnected()) {
            outputStream = new PosOutputStream();
        }
        return isConnected();
    }

    @Override
    public void release() {
        PrinterService.getInstance().unbind(ManagerApp.getContext());
        connected = false;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        // Cleared so the next getInstance() builds a fresh printer; this object's
        // getOutputStream() stays null unless connect() is called on it again while the status
        // reads 0.
        instance = null;
    }

    @Override
    public int printBitmap(OutputStream outputStream, Bitmap bitmap, int i) {
        // Reset first so a skipped print reports failure: with a nonzero status the service is
        // never called and 1 is returned. The stream and int arguments are unused; 0 comes back
        // only if the callback has set printSucceeded before the return.
        printSucceeded = false;
        if (isConnected()) {
            PrinterService.getInstance().printBitmap(bitmap, 1, printCallback);
            if (waitForResult) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return printSucceeded ? 0 : 1;
    }

    @Override
    protected boolean isAvailable() {
        return PrinterService.getInstance().getStatus() == 0;
    }

    @Override
    protected boolean isConnected() {
        return PrinterService.getInstance().getStatus() == 0;
    }

    @Override
    protected void disconnect() {
        // Resets the service without unbinding it or touching the connected flag; only release()
        // unbinds.
        PrinterService.getInstance().reset();
    }

    @Override
    public String getName() {
        return "一敏内置打印机";
    }

    @Override
    protected OutputStream getOutputStream() {
        return outputStream;
    }

    class PosOutputStream extends OutputStream {

        /**
         * Single bytes are discarded; only array writes reach the service.
         */
        @Override
        public void write(int oneByte) throws IOException {

        }

        @Override
        public void write(byte[] buffer) throws IOException {
            // A null buffer fails here before any check; unlike the ranged overload, a failure
            // inside sendRawData propagates unwrapped.
            Logger.i("XXXX PosOutputStream write buffer.len = " + buffer.length);
            if (isConnected()) {
                if (buffer.length == 0) {
                    return;
                }
                PrinterService.getInstance().sendRawData(buffer, printCallback);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // A send failure is rethrown as an IOException, so callers see the bytes were not printed.
            if (isConnected()) {
                Logger.i("XXXX PosOutputStream openSuccess 222");
                // Tests the array, not len: an empty array returns even if len is nonzero, while
                // len 0 on a non-empty array sends an empty copy.
                if (b.length == 0) {
                    return;
                }
                // Example: length 10, off 8, len 3 gives 11 > 10 and throws, and off 10 with len 0
                // throws because off must be below the length. A negative len fails at the
                // allocation below and a negative off in arraycopy, both with runtime exceptions,
                // not IOException.
                if (b.length <= off || b.length < len || b.length < off + len) {
                    throw new IOException("打印长度出错");
                }
                // send only the requested range
                byte[] data = new byte[len];
                System.arraycopy(b, off, data, 0, len);
                try {
                    PrinterService.getInstance().sendRawData(data, printCallback);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }

    }

}
