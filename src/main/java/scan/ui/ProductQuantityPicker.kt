/*
 * Drives a quantity chooser on a scanned product's info layout. bind fills in the image, name and
 * limit, and registers this object as the click listener for the add, subtract and confirm views,
 * so it must run before any clicks arrive. onClick then steps curQty by one within 1..maxQty and
 * reports it on confirm.
 */
package scan.ui

import android.view.View

import cn.valririo.www.valririo_pos_android_new.databinding.LayoutScanningOrderProductInfoBinding
import cn.valririo.www.valririo_pos_android_new.valririoYimin.R
import cn.valririo.www.util.PosUiUtils
import cn.valririo.www.util.PosUtils

import resources.ResourceUtils

import java.math.BigDecimal

class ProductQuantityPicker(
    private val binding: LayoutScanningOrderProductInfoBinding,
    private val isCombo: Boolean,
    private val name: String,
    private val image: String?,
    private val maxQty: BigDecimal,
    private val onResultListener: (qty: BigDecimal) -> Unit,
) : View.OnClickListener {

    /**
     * Starts at the maximum, so add does nothing until subtract has been used.
     */
    private var curQty = maxQty

    fun bind() {
        binding.addIv.setOnClickListener(this)
        binding.subtractIv.setOnClickListener(this)
        binding.confirmBtn.setOnClickListener(this)
        if (isCombo) {
            PosUiUtils.loadComboImage(binding.productImg, image, ResourceUtils.getComboPlaceholder(false))
        } else {
            PosUiUtils.loadProductImage(binding.productImg, image, ResourceUtils.getProductPlaceholder(false))
        }
        binding.productNameTv.text = name
        binding.maxQtyTv.text = "最多可核销${PosUiUtils.formatNumber(maxQty)}份"
        // BigDecimal equals also compares scale, so a maxQty of 1.0 keeps both buttons visible.
        if (maxQty == BigDecimal.ONE) {
            binding.subtractIv.visibility = View.GONE
            binding.addIv.visibility = View.GONE
            binding.qtyTv.text = PosUiUtils.formatNumber(curQty)
        } else {
            binding.qtyTv.text = PosUiUtils.formatNumber(curQty)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks are dropped before any view is checked.
        if (PosUtils.isFastClick()) return
        when (v?.id) {
            R.id.add_iv -> {
                // Add only while below maxQty, and subtract only while the count stays at one or more.
                if (curQty < maxQty) {
                    curQty = curQty.add(BigDecimal.ONE)
                    binding.qtyTv.text = PosUiUtils.formatNumber(curQty)
                }
            }

            R.id.subtract_iv -> {
                // With maxQty 2.5 the count goes from 2.5 to 1.5 and stops there, since 0.5 is
                // below one.
                if (curQty.subtract(BigDecimal.ONE) >= BigDecimal.ONE) {
                    curQty = curQty.subtract(BigDecimal.ONE)
                    binding.qtyTv.text = PosUiUtils.formatNumber(curQty)
                }
            }

            // Each confirm click reports the current count, so the listener can be called more
            // than once.
            R.id.confirm_btn -> onResultListener.invoke(curQty)
        }
    }

}
