/*
 * Derives a 0/1 sync flag for an order from whether the query succeeded and from the returned
 * state.
 */
package order.state

import android.text.TextUtils

import cn.valririo.www.util.PosUtils
import cn.valririo.www.vo.OrderStateResult

fun getSyncStatus(isSuccess: Boolean, stateResult: OrderStateResult): Int {
    val orderCompleteRecord = stateResult.orderCompleteRecord
    return when {
        // A completion record with a non-empty sn gives 1, whatever isSuccess or isDirty say.
        orderCompleteRecord == null || TextUtils.isEmpty(orderCompleteRecord.sn) -> {
            if (isSuccess) {
                if (stateResult.isDirty != 0) {
                    // dirty records completed on another device count as synced
                    val deviceNumber = stateResult.orderCompleteRecord?.deviceNumber
                    // The comparison is case-sensitive, and a missing or empty device number gives
                    // 0.
                    if (!TextUtils.isEmpty(deviceNumber) &&
                        !deviceNumber.equals(PosUtils.getDeviceNumber(), false)
                    ) 1 else 0
                } else {
                    0
                }
            } else {
                // On failure, the dirty flag alone decides.
                when {
                    stateResult.isDirty != 0 -> {
                        1
                    }

                    else -> {
                        0
                    }
                }
            }
        }

        else -> {
            1
        }
    }
}
