/*
 * Binds the views of the product-info layout, with its quantity buttons, image, name, maximum
 * quantity and quantity. inflate builds the layout and looks up each view once, and getRoot
 * returns the view to put on screen.
 */
package cn.valririo.www.valririo_pos_android_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valririo.www.valririo_pos_android_new.valririoYimin.R;

/**
 * View binding of layout_scanning_order_product_info, as Android's build would generate it.
 */
public final class LayoutScanningOrderProductInfoBinding {
    private final View rootView;
    public final TextView addIv;
    /**
     * Like addIv, this view is a TextView.
     */
    public final TextView subtractIv;
    public final Button confirmBtn;
    public final ImageView productImg;
    public final TextView productNameTv;
    public final TextView maxQtyTv;
    public final TextView qtyTv;

    private LayoutScanningOrderProductInfoBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is missing from the layout, and the field would
        // then stay null.
        addIv = rootView.findViewById(R.id.add_iv);
        subtractIv = rootView.findViewById(R.id.subtract_iv);
        confirmBtn = rootView.findViewById(R.id.confirm_btn);
        productImg = rootView.findViewById(R.id.product_img);
        productNameTv = rootView.findViewById(R.id.product_name_tv);
        maxQtyTv = rootView.findViewById(R.id.max_qty_tv);
        qtyTv = rootView.findViewById(R.id.qty_tv);
    }

    public static LayoutScanningOrderProductInfoBinding inflate(LayoutInflater inflater) {
        return new LayoutScanningOrderProductInfoBinding(
                inflater.inflate(R.layout.layout_scanning_order_product_info, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
