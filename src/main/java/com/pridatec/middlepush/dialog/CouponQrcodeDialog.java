/*
 * A dialog that shows a coupon QR code image and closes only through its confirm button. The image
 * is loaded into the ImageView through App.setImage after the dialog has built its layout.
 */
package com.pridatec.middlepush.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseDialog;

public class CouponQrcodeDialog extends BaseDialog {

    Context mContext;
    ImageView ivQrcode;

    public CouponQrcodeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_qrcode);
        setWindowData(17, false);
        ivQrcode = findViewById(R.id.iv_qrcode);
        // Outside taps do not close the dialog, so the confirm button is the way out.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
        });
    }
    /**
     * ivQrcode is only assigned in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void setQrcode(String image){
        App.setImage(mContext,image,ivQrcode);
    }
}
