/*
 * Form screen for adding a new shipping address or editing an existing one. After the server saves
 * it, the screen returns RESULT_OK to its caller. start passes the optional AddressBean; initView
 * reads it, and setOthers prefills the form and the three region ids in edit mode. The region
 * comes from a three-level province, city and region picker, built once from a city tree that is
 * fetched on first use. Its selection callback writes provinceId, cityId, regionId and the area
 * text. Saving validates the fields in a fixed order and sends those ids together with the form
 * values.
 */
package com.pridatec.middlepush.activity.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AddressBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CityBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressDetailsActivity extends BaseActivity {

    TextView tvTitle;
    EditText etName;
    EditText etPhone;
    TextView tvArea;
    EditText etAddress;
    CheckBox cbDefault;
    ShapeTextView tvSave;

    AddressBean addressBean;

    /**
     * 编辑/添加地址
     *
     * @param data     当为空时，添加地址
     */
    public static void start(Activity activity, AddressBean data) {
        // Request code 1 lets the calling activity recognise this screen's result in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, AddressDetailsActivity.class)
                .putExtra("addressBean", data), 1);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_details);
        // Null when no AddressBean was passed, which setOthers treats as add mode.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        if (addressBean != null) {//修改地址
            tvTitle.setText("修改地址");
            tvSave.setText("确认修改");
            etName.setText(addressBean.getName());
            // Moves the cursor to the end of the prefilled name.
            etName.setSelection(addressBean.getName().length());
            etPhone.setText(addressBean.getPhone());
            etAddress.setText(addressBean.getAddress());
            // The stored region ids are copied so that saving without reopening the picker still
            // sends the existing province, city and region.
            provinceId = addressBean.getProvince_id();
            cityId = addressBean.getCity_id();
            regionId = addressBean.getRegion_id();
            tvArea.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
            cbDefault.setChecked(addressBean.getIs_default() == 1);
        } else {
            tvTitle.setText("添加地址");
            tvSave.setText("确认添加");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                // Passing null makes showCityPickerView fetch the city tree on the first tap and
                // reuse the built picker afterwards.
                showCityPickerView(null);
                break;
            case R.id.tv_save:
                addOrUpdateAddress();
                break;
        }
    }

    /**
     * Fetches the full city tree. On success, showCityPickerView is called again with the list,
     * which builds and shows the picker. A failed request or a non-zero code only dismisses the
     * loading indicator.
     */
    private void getCityData() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<CityBean>>> cityList = RtRxOkHttp.getApiService().getCityList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(cityList, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean b, int whichRequest) {
                dismissLoading();
                if (b) {
                    BaseModel<List<CityBean>> model = (BaseModel<List<CityBean>>) o;
                    if (model.code == 0) {
                        showCityPickerView(model.data);
                    }
                }
            }
        });
    }

    private void addOrUpdateAddress() {
        // Checks run in order and stop at the first failure with its toast: name, phone present,
        // phone format, area, detail address.
        if (EmptyUtil.isEmpty(etName)) {
            toastMsg("请输入收货人姓名");
            return;
        }
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号码");
            return;
        }
        if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("请输入正确的手机号码");
            return;
        }
        // The area check reads tvArea's text, which is filled either by the picker or by the
        // edit-mode prefill.
        if (TextUtils.isEmpty(Utils.getText(tvArea))) {
            toastMsg("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etAddress))) {
            toastMsg("请输入详细地址");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("name", Utils.getText(etName));
        map.put("phone", Utils.getText(etPhone));
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("region_id", regionId);
        map.put("address", Utils.getText(etAddress));
        map.put("is_default", cbDefault.isChecked() ? 1 : 0);
        // The id is sent only in edit mode. Without it the request carries only the new address's
        // fields.
        if (addressBean != null) {
            map.put("id", addressBean.getId());
        }
        showLoading();
        Observable observable = RtRxOkHttp.getApiService().setSaveAddress(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean b, int whichRequest) {
                dismissLoading();
                if (b) {
                    BaseModel<Object> model = (BaseModel<Object>) o;
                    if (model.code == 0) {
                        // RESULT_OK tells the activity that started this one with request code 1
                        // that the save succeeded.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastMsg(model.msg);
                    }
                }
            }
        });
    }

    /**
     * pvOptions is built once and reused on later opens. The three ids hold the current selection
     * that addOrUpdateAddress sends.
     */
    private OptionsPickerView pvOptions;
    private String provinceId, cityId, regionId;

    /**
     * 城市选择
     */
    private void showCityPickerView(List<CityBean> lists) {
        // Called from a click with no data, this fetches the list first; getCityData then calls
        // back with the list. Once the picker exists, any list passed in is ignored.
        if (pvOptions == null && lists == null) {
            getCityData();
            return;
        }
        hideKeyboard();
        if (pvOptions == null) {
            //选项1省数据
            final List<CityBean> options1Items = new ArrayList<>();
            //选项2市数据
            final List<List<CityBean>> options2Items = new ArrayList<>();
            //选项3区数据
            final List<List<List<CityBean>>> options3Items = new ArrayList<>();
            // Builds parallel index lists: options2Items[i] holds the cities of province i, and
            // options3Items[i][j] holds the regions of city j in province i. This is the nesting
            // that setPicker pairs by index.
            options1Items.addAll(lists);
            for (CityBean cityBean2 : lists) {
                List<CityBean> cityLis1 = new ArrayList<CityBean>();//该省的城市列表（第二级）
                List<List<CityBean>> items3_2 = new ArrayList<List<CityBean>>();
                for (CityBean cityBean : cityBean2.children) {
                    cityLis1.add(cityBean);
                    List<CityBean> items = new ArrayList<>();
                    items.addAll(cityBean.children);
                    items3_2.add(items);
                }
                options2Items.add(cityLis1);
                options3Items.add(items3_2);
            }
            // Indices 1, 0, 2 take provinceId from options1Items[1], cityId from
            // options2Items[1][0] and regionId from options3Items[1][0][2]. The area text joins
            // their three names. regionId becomes null when the chosen city has no regions.
            pvOptions = new OptionsPickerBuilder(this, (options11, option2, option3, v) -> {
                StringBuilder builder = new StringBuilder();
                if (options1Items.size() > 0) {
                    provinceId = options1Items.get(options11).id;
                    builder.append(options1Items.get(options11).getPickerViewText());
                }
                if (options2Items.get(options11).size() > 0) {
                    cityId = options2Items.get(options11).get(option2).id;
                    builder.append(options2Items.get(options11).get(option2).getPickerViewText());
                }
                if (options3Items.get(options11).size() > 0 && options3Items.get(options11).get(option2).size() > 0) {
                    regionId = options3Items.get(options11).get(option2).get(option3).id;
                    builder.append(options3Items.get(options11).get(option2).get(option3).getPickerViewText());
                } else {
                    regionId = null;
                }
                tvArea.setText(builder.toString());
            })
                    .setLayoutRes(R.layout.layout_pickerview_city, v -> {
                        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pvOptions.dismiss());
                    })
                    .setContentTextSize(15)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.00f)
                    .setOutSideCancelable(false)
                    .isRestoreItem(true)
                    .setDividerColor(0xFFDDDDDD)
                    .setBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            // The three lists are linked, so the city and region wheels follow the chosen province
            // and city.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        // Runs on every call that reaches this point, both right after building and on later
        // reuse.
        pvOptions.show();
    }
}
