/*
 * Shows the VIP membership screen. It loads the user's profile and the list of VIP packages from
 * the API, shows the profile and membership state, lets the user pick a package in a two-column
 * grid, and starts payment for that package's price. initView, setListener and setOthers are
 * BaseActivity hooks: setOthers fires both requests, and their callbacks fill the header and the
 * adapter. The adapter's selected position is shared by the item clicks, the package-loading
 * callback and the pay button. data holds the profile once a successful response arrives, and the
 * savings clicks are ignored until then.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.adapter.VipAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.bean.VipBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：VIP中心
 */
public class VIPCenterActivity extends BaseActivity {
    CircleImageView ivUser;
    TextView tvVip;
    TextView tvUser;
    TextView tvInfo;
    TextView tvVipOpen;

    TextView tvPriceFree;
    RecyclerView recyVip;
    ShapeTextView tvPay;
    VipAdapter mAdapter;
    private UserInfoBean data;

    ImageView ivBack;
    ImageView ivBg;
    CheckBox cbAgree;

    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_vip_center);
        // The adapter starts empty; getData later replaces its contents through setNewData.
        mAdapter = new VipAdapter(null);
    }

    @Override
    public void setOthers() {
        getUserInfo();
        getData();
    }

    @Override
    public void setListener() {
        recyVip.setLayoutManager(new GridLayoutManager(this, 2));
        recyVip.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is stored in the adapter, and the pay button reads it there.
                // The label is rebuilt from that package's price, so a price of "198" places 198
                // in the pay text before the currency character.
                mAdapter.setSelectPosition(position);
                tvPay.setText(String.format("支付%s元  去购买", mAdapter.getData().get(position).getPrice()));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both the savings amount and textView5 open SaveMoneyActivity with the user's
            // save_money. Before the profile has loaded, data is null and the click does nothing.
            case R.id.tv_price_free:
            case R.id.textView5:
                if (data == null) {
                    break;
                }
                startActivity(new Intent(this, SaveMoneyActivity.class)
                        .putExtra("price", data.getSave_money()));
                break;
            case R.id.tv_agreement_user:
                // The agreement URL is fetched by the key "user_xieyi". WebActivity opens only
                // when that callback returns with the URL.
                HttpUtils.getH5Url("user_xieyi", o -> {
                    startActivity(new Intent(VIPCenterActivity.this, WebActivity.class)
                            .putExtra("url", (String) o)
                            .putExtra("title", "用户协议"));
                });
                break;
            case R.id.tv_pay:
                // Payment is blocked with a toast until the agreement checkbox is ticked.
                if (!cbAgree.isChecked()) {
                    toastMsg("请阅读并同意用户协议");
                    return;
                }
                // With no packages loaded the click is ignored. Otherwise the selected package's
                // price is handed to PayActivity.startVip; that is position 0 right after loading,
                // or the last tapped item.
                if (EmptyUtil.isEmpty(mAdapter.getData())) {
                    return;
                }
                PayActivity.startVip(this, mAdapter.getData().get(mAdapter.getSelectPosition()).getPrice());
                break;
        }
    }

    /**
     * Requests the profile with an empty body. Code 0 stores data and fills the header. Any other
     * code shows the server's message. When the request itself fails (b false), only the loading
     * indicator is dismissed.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        Observable<BaseModel<UserInfoBean>> userInfo = RtRxOkHttp.getApiService().getUserInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(userInfo, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean b, int whichRequest) {
                dismissLoading();
                if (b) {
                    BaseModel<UserInfoBean> model = (BaseModel<UserInfoBean>) o;
                    if (model.code == 0) {
                        data = model.data;
                        setData();
                    } else {
                        toastMsg(model.msg);
                    }
                }
            }
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // Package list request, tagged with request id 1 in createRtRx below.
        Observable<BaseModel<List<VipBean>>> taocanList = RtRxOkHttp.getApiService().getTaocanList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(taocanList, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean b, int whichRequest) {
                BaseModel<List<VipBean>> model = (BaseModel<List<VipBean>>) o;
                if (model.code == 0) {
                    // On code 0 the adapter data is replaced. A non-empty list preselects the
                    // first package, so the pay button has a valid position and the label shows a
                    // price.
                    mAdapter.setNewData(model.data);
                    if (!EmptyUtil.isEmpty(model.data)) {
                        mAdapter.setSelectPosition(0);
                        tvPay.setText(String.format("支付%s元  去购买", mAdapter.getData().get(0).getPrice()));
                    }
                }
            }
        }, 1);
    }

    /**
     * Fills the header from data. For example, a user_level of 3 renders as "LV.3".
     */
    private void setData() {
        App.setImage(this, data.getHead_img(), ivUser);
        tvUser.setText(data.getNickname());
        tvVip.setText(String.format("LV.%s", data.getUser_level()));
        tvPriceFree.setText(data.getSave_money());
        // An is_vip of 1 selects the member background, hides the open button and shows
        // end_vip_time as the expiry. Any other value shows the non-member background, the open
        // button and a fixed prompt.
        if (data.getIs_vip() == 1) {
            ivBg.setImageResource(R.drawable.bg_68);
            tvVipOpen.setVisibility(View.GONE);
            tvInfo.setText(String.format("%s 到期，购买后有效期延长", data.getEnd_vip_time()));
        } else {
            ivBg.setImageResource(R.drawable.bg_94);
            tvVipOpen.setVisibility(View.VISIBLE);
            tvInfo.setText("开通会员尊享专属特权");
        }
    }
}
