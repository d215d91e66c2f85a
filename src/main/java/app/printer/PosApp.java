/*
 * Static fields for the whole process that other code reads and assigns directly, plus a lookup
 * over the synced pay methods.
 */
package app.printer;

import cn.leapad.valririo.sync.entity.SyncUserOption;
import cn.valririo.www.mo.SdkUsbInfo;
import cn.valririo.www.mo.ValririoAccount;
import cn.valririo.www.otto.DeviceEvent;
import cn.valririo.www.vo.SdkCustomerPayMethod;
import cn.valririo.www.vo.SdkUser;

import device.BasePrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 应用运行时的共享状态：当前销售、同步的支付方式、登录信息、门店与设备。
 */
public class PosApp {
    public static SellingManager sellingManager = new SellingManager();
    public static List<SdkCustomerPayMethod> customerPayMethods = new ArrayList<>();
    public static ValririoAccount loginAccount;
    public static long loginUserId;
    public static List<SdkUsbInfo> usbInfos;
    public static List<BasePrinter> printers;
    public static String storeInfo;
    public static SdkUser sdkUser;
    public static SyncUserOption syncUserOption;
    public static final List<DeviceEvent> deviceEvents = new ArrayList<>();

    /**
     * 按编号查找支付方式，没有则为 null
     */
    public static SdkCustomerPayMethod findPayMethod(Integer code) {
        for (SdkCustomerPayMethod payMethod : customerPayMethods) {
            if (Objects.equals(payMethod.getCode(), code)) {
                return payMethod;
            }
        }
        return null;
    }

    public static void recordDeviceEvent(DeviceEvent event) {
        // This method only appends. The list reference is final, but nothing here removes entries.
        deviceEvents.add(event);
    }
}
