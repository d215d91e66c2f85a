/*
 * Holds the single current sale and the appointment flag. Saving writes only sellingData, so
 * appointmentMode and the transient discount result are not written to the file.
 */
package app.printer;

import cn.valririo.www.app.ManagerApp;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import log.Logger;

/**
 * 当前销售：销售单与是否为预约业务；saveSellingData 把销售单以 JSON 存到应用文件 selling_data.json。
 */
public class SellingManager {
    public boolean appointmentMode;
    public SellingData sellingData = new SellingData();

    /**
     * Each save truncates and rewrites the whole file, and the writer is closed either way. An
     * IOException is only logged, so the caller cannot tell that the save failed.
     */
    public void saveSellingData() {
        File file = new File(ManagerApp.getContext().getFilesDir(), "selling_data.json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(sellingData, writer);
        } catch (IOException e) {
            Logger.i("saveSellingData failed: " + e);
        }
    }
}
