/*
 * Checks getSyncStatus, which turns a success flag and an OrderStateResult into 1 or 0. A
 * completion record holding an SN gives 1. Otherwise the result depends on the success flag, the
 * dirty flag, and whether the record's device number differs from DeviceInfo.deviceId.
 */
package order.state

import cn.valririo.www.vo.OrderStateResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setting.DeviceInfo

@RunWith(RobolectricTestRunner::class)
class OrderStateTest {
    /**
     * Read when the test instance is built, so the device id a test sets is put back afterwards.
     */
    private val deviceId = DeviceInfo.deviceId

    @After
    fun resetDeviceId() {
        DeviceInfo.deviceId = deviceId
    }

    private fun result(sn: String?, deviceNumber: String?, isDirty: Int) = OrderStateResult().also {
        it.isDirty = isDirty
        // When sn and deviceNumber are both null, no record is attached, which covers a result
        // with no completion record.
        if (sn != null || deviceNumber != null) {
            it.orderCompleteRecord = OrderStateResult.OrderCompleteRecord().also { record ->
                record.sn = sn
                record.deviceNumber = deviceNumber
            }
        }
    }

    @Test
    fun completionWithSnCountsAsSynced() {
        // An SN on the record gives 1 even on failure with a clean record.
        assertEquals(1, getSyncStatus(false, result("SN-1", null, 0)))
    }

    @Test
    fun onSuccessOnlyDirtyRecordsOfAnotherDeviceCount() {
        DeviceInfo.deviceId = "POS-1"
        // On success, a dirty record from another device gives 1, while the same device, a missing
        // record or a clean record each give 0.
        assertEquals(1, getSyncStatus(true, result("", "POS-2", 1)))
        assertEquals(0, getSyncStatus(true, result("", "POS-1", 1)))
        assertEquals(0, getSyncStatus(true, result(null, null, 1)))
        assertEquals(0, getSyncStatus(true, result("", "POS-2", 0)))
    }

    @Test
    fun onFailureTheDirtyFlagDecides() {
        // On failure the dirty flag alone decides: 1 with no record at all, and 0 for a clean
        // record from another device.
        assertEquals(1, getSyncStatus(false, result(null, null, 1)))
        assertEquals(0, getSyncStatus(false, result("", "POS-2", 0)))
    }
}
