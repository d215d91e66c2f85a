/*
 * Inflates the picker's layout in a started Activity, binds a ProductQuantityPicker to it and
 * drives it with clicks. Tests check the shown name, maximum, count and image, and the count
 * handed to the confirm callback. Clicks pass a fast-click guard kept in PosUtils.lastClickTime,
 * so taps wait before clicking, and the field is cleared after each test so its last click cannot
 * block the next test.
 */
package scan.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import cn.valririo.www.util.PosUtils
import cn.valririo.www.valririo_pos_android_new.databinding.LayoutScanningOrderProductInfoBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.ResourceUtils
import java.io.File
import java.math.BigDecimal

/**
 * The picker on its layout, inflated with its binding inside an Activity.
 */
@RunWith(RobolectricTestRunner::class)
class ProductQuantityPickerTest {
    private lateinit var binding: LayoutScanningOrderProductInfoBinding
    /**
     * Set only by the confirm callback, so null means confirm was never delivered.
     */
    private var chosen: BigDecimal? = null

    private fun bind(isCombo: Boolean, image: String?, maxQty: String) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        binding = LayoutScanningOrderProductInfoBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // Each call builds a new Activity and binding, so a second bind in one test replaces the
        // views the helpers read.
        ProductQuantityPicker(binding, isCombo, "可乐", image, BigDecimal(maxQty)) { chosen = it }.bind()
    }

    /** Taps once the fast-click window has passed. */
    private fun tap(view: View) {
        // A click made sooner after the previous one is dropped by the guard.
        SystemClock.sleep(600)
        view.performClick()
    }

    private fun qty() = binding.qtyTv.text.toString()

    private fun shownImage() = (binding.productImg.drawable as BitmapDrawable).bitmap

    @After
    fun resetFastClick() {
        // Reflection resets the private static lastClickTime to 0.
        PosUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    @Test
    fun stepsStayWithinOneAndTheMaximumAndConfirmHandsOnTheCount() {
        bind(false, null, "3.00")
        assertEquals("可乐", binding.productNameTv.text.toString())
        assertEquals("最多可核销3份", binding.maxQtyTv.text.toString())
        // The count starts at the maximum, shown as 3 from 3.00, and adding at the maximum leaves
        // it there.
        assertEquals("3", qty())
        tap(binding.addIv)
        assertEquals("3", qty())
        // Three steps down from 3 stop at 1, because the count never goes below one.
        repeat(3) { tap(binding.subtractIv) }
        assertEquals("1", qty())
        tap(binding.addIv)
        // This click follows a tap with no wait, so the guard drops it and the count stays at 2.
        binding.addIv.performClick()
        assertEquals("2", qty())
        tap(binding.confirmBtn)
        // compareTo ignores scale, so the check passes whatever scale the handed BigDecimal
        // carries.
        assertEquals(0, chosen!!.compareTo(BigDecimal("2")))
    }

    @Test
    fun maximumOfOneHidesTheStepButtons() {
        // With a maximum of 1 there is nothing to step, so both buttons are gone and the count
        // stays fixed at 1.
        bind(false, null, "1")
        assertEquals(View.GONE, binding.addIv.visibility)
        assertEquals(View.GONE, binding.subtractIv.visibility)
        assertEquals("1", qty())
    }

    @Test
    fun readableImageFileIsShownElseThePlaceholder() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "cola.png")
        // A 7 by 5 PNG is written to the cache dir, so a shown width of 7 identifies this file.
        file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        bind(true, file.path, "2")
        assertEquals(7, shownImage().width)
        // A path that does not exist falls back to the placeholder for isCombo false, which is
        // then compared pixel by pixel with sameAs.
        bind(false, file.path + ".missing", "2")
        val placeholder = BitmapFactory.decodeResource(binding.root.resources, ResourceUtils.getProductPlaceholder(false))
        assertTrue(shownImage().sameAs(placeholder))
    }
}
