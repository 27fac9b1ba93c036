/*
 * Shows the order confirmation for one good. start packs the good and live ids into the intent,
 * initView reads them back, and setOthers fires two requests: one for the good's details and one
 * for the address list. The detail reply fills goodBean, the price fields and payPrice, and the
 * address reply puts the default address into addressBean. The count buttons keep goodsNum between
 * 1 and 999 and recompute payPrice. Buy hands goodId, the address id, liveId, payPrice and
 * goodsNum to the payment screen, and a newly picked address comes back through onActivityResult.
 */
package com.pridatec.middlepush.activity.good;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.function.ArithUtils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.address.AddressManageActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AddressBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.GoodBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品确认订单页面
 */
public class GoodConfirmOrderActivity extends BaseActivity {

    /**
     * Both ids travel as string extras under the keys that initView reads, so the keys on both
     * sides must match.
     */
    public static void start(Context context, String goodId, String liveId) {
        Intent intent = new Intent(context, GoodConfirmOrderActivity.class);
        intent.putExtra("goodId", goodId);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    /**
     * These view fields are assigned by the view binder's bind and nulled by its unbind, which is
     * why they are package-visible rather than private.
     */
    TextView tvTitle;

    RoundImageView ivPic;
    ImageView ivDiscount;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    TextView tvPrice;
    TextView tvPriceBuy;
    TextView tvSelectAddress;
    TextView tvCity;
    TextView tvAddress;
    TextView tvUserinfo;
    TextView tvNum;
    LinearLayout llNum;

    private String goodId;
    private String liveId;
    /**
     * Null until the detail request succeeds; buy and the price calculation both read it.
     */
    GoodBean goodBean;
    AddressBean addressBean;
    /**
     * Total to pay, as a string; setData sets it to the unit price, and calculate replaces it on
     * each count change.
     */
    String payPrice;
    /**
     * Quantity, kept within 1 to 999 by the add and subtract cases.
     */
    int goodsNum = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_good_confirm_order);
        // getStringExtra yields null for either id if the intent lacks that key.
        goodId = getIntent().getStringExtra("goodId");
        liveId = getIntent().getStringExtra("liveId");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        tvTitle.setText("确认订单");
        // The two requests are independent, so the address may appear before or after the good's
        // details.
        getData();
        getAddress();
    }

    private void getAddress() {
        Map<String, Object> params = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().getAddressList(RequestBodyUtil.createRequestBody(params));
        // The callback gets the raw result plus a success flag. Only a successful reply with code
        // 0 is read; any other outcome leaves addressBean unchanged.
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, errorCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                if (model.code == 0) {
                    // Every entry with is_default equal to 1 is applied in turn, so if several are
                    // flagged the last one stays. With none flagged, addressBean stays null and
                    // buy asks for an address.
                    for (AddressBean temp : (List<AddressBean>) model.data) {
                        if (temp.getIs_default() == 1) {
                            addressBean = temp;
                            initAddress();
                        }
                    }
                }
            }
        });
    }

    /**
     * Single click handler for all five bound views, told apart by their id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // Buy requires an address first; if goodBean is null, the tap does nothing.
                if (addressBean == null) {
                    toastMsg("请选择地址");
                    return;
                }
                if (goodBean != null)
                    PayActivity.startGood(this, goodId, String.valueOf(addressBean.getId()), liveId, payPrice, goodsNum);
                break;
            // Opens the address manager with its boolean flag set; onActivityResult reads the
            // picked address from the "addressBean" extra.
            case R.id.ll_address:
                //选择地址
                AddressManageActivity.start(this, true);
                break;
            case R.id.tv_num_add:
                goodsNum++;
                // Capped at 999: at 999, another tap leaves the count at 999 and recomputes the
                // same price.
                if (goodsNum > 999) {
                    goodsNum = 999;
                }
                calculate();
                break;
            case R.id.tv_num_sub:
                goodsNum--;
                // Floor of 1, so the count never reaches zero and the total never drops below one
                // unit's price.
                if (goodsNum < 1) {
                    goodsNum = 1;
                }
                calculate();
                break;
        }
    }

    private void calculate() {
        tvNum.setText(String.valueOf(goodsNum));
        // Total is the unit price parsed as a double times the count; for example, price "12.5"
        // with count 3 gives 37.5. This reads goodBean, which is set only by a successful detail
        // reply.
        payPrice = String.valueOf(ArithUtils.mul(Double.parseDouble(goodBean.getPrice()), goodsNum));
        tvPrice.setText(PriceUtil.getPriceTxt(payPrice));
        tvPriceBuy.setText(PriceUtil.getPriceBuilder(payPrice));
    }

    private void getData() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodId);
        Observable observable = RtRxOkHttp.getApiService().getGoodDetails(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, errorCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                if (model.code == 0) {
                    goodBean = (GoodBean) model.data;
                    setData();
                }
            }
        });
    }

    /**
     * Shows the good and sets the total to one unit's price, matching goodsNum's starting value of
     * 1.
     */
    private void setData() {
        // The count row is made visible only once there is a price to multiply.
        llNum.setVisibility(View.VISIBLE);
        App.setImage(this, goodBean.getCover(), ivPic);
        tvCoursePrice.setText(PriceUtil.getPriceBuilder(goodBean.getPrice()));
        tvCourseTitle.setText(goodBean.getGoods_name());
        payPrice = goodBean.getPrice();
        tvPrice.setText(PriceUtil.getPriceTxt(payPrice));
        tvPriceBuy.setText(PriceUtil.getPriceBuilder(payPrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled, so a cancelled pick keeps the current address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 carries the chosen AddressBean as a Serializable extra named
                // "addressBean", replacing whichever default was loaded.
                case 1:
                    //选择的地址
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    initAddress();

                    break;
                // Request code 152 closes this confirmation screen as well.
                case 152:
                    finish();
                    break;
            }

        }
    }

    /**
     * Switches between showing the full address block and the select-address prompt, depending on
     * whether addressBean is set.
     */
    private void initAddress() {
        if (addressBean != null) {
            // Province, city and region are joined with no separator; the name and phone line
            // below separates the two with two spaces.
            tvCity.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
            tvAddress.setText(addressBean.getAddress());
            tvUserinfo.setText(String.format("%s  %s", addressBean.getName(), addressBean.getPhone()));
            tvSelectAddress.setVisibility(View.GONE);
            tvCity.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvUserinfo.setVisibility(View.VISIBLE);
        } else {
            tvSelectAddress.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvUserinfo.setVisibility(View.GONE);
        }
    }
}
