/*
 * Exposes eight R.string ids as int constants. Each holds only an id, and the text comes from the
 * app's resources when the id is passed to a lookup such as ResourceUtils.getString, so editing a
 * string needs no change here.
 */
package res;

import cn.valririo.www.valririo_pos_android_new.valririoYimin.R;

/**
 * Contains R.string references used by the printer, coupon and version code.
 */

public final class ResourceIds {
    /**
     * Each constant repeats the R.string entry of the same name.
     */
    public static final int address = R.string.address;
    public static final int no_speed_limit = R.string.no_speed_limit;
    public static final int tel = R.string.tel;
    public static final int tuangou_coupon_calculated_fail = R.string.tuangou_coupon_calculated_fail;
    public static final int tuangou_coupon_calculated_success = R.string.tuangou_coupon_calculated_success;
    public static final int version_new_already = R.string.version_new_already;
    public static final int version_new_error = R.string.version_new_error;
    public static final int welcome = R.string.welcome;
}
