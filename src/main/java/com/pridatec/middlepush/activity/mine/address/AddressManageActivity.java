/*
 * Shows the user's saved addresses in a list and lets the user add, edit, delete or mark one as
 * default. In select mode it returns the tapped address to the caller. The three BaseActivity
 * hooks set the layout, wire up the list and its click handlers, and then set the title and load
 * the data. Default and delete actions change the adapter's own data in place after the server
 * accepts them. The whole list is fetched again only when a screen started for a result comes back
 * with RESULT_OK.
 */
package com.pridatec.middlepush.activity.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.AddressAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AddressBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends BaseActivity{

    /**
     * These fields are filled in by AddressManageActivity$$ViewBinder and are set back to null by
     * its unbind.
     */
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    ShapeTextView tvAdd;

    private AddressAdapter addressAdapter;
    /**
     * True when the caller wants an address picked; it is read from the intent in setListener.
     */
    private boolean isSelect;


    /**
     * Starts this screen for a result with request code 1. The boolean parameter is stored under
     * "isSelect" as the select flag, not used as a request code.
     */
    public static void start(Activity context, boolean requestCode) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        intent.putExtra("isSelect", requestCode);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void setListener() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // The adapter starts with no data, and getData fills it when the list request returns.
        addressAdapter = new AddressAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);

        // Pull-to-refresh is turned off, so the list reloads only through getData.
        swipeRefresh.setEnabled(false);

        // Item taps act only in select mode, where the tapped AddressBean is returned under
        // "addressBean" with RESULT_OK and the screen closes. In manage mode taps are ignored.
        addressAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if(isSelect){
                setResult(Activity.RESULT_OK, new Intent().putExtra("addressBean", addressAdapter.getItem(position)));
                finish();
            }
        }));

        // Child-view clicks are told apart by view id, and the default checkbox, edit and delete
        // each act on that row's AddressBean.
        addressAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            if(view.getId() == R.id.cb_default){
                //设为默认地址
                setDefaultAddress(addressAdapter.getData().get(position));
            } else if (view.getId() == R.id.tv_edit) {
                // 编辑地址
                AddressDetailsActivity.start(this, addressAdapter.getItem(position));
            }else if (view.getId() == R.id.tv_delete) {
                // 删除地址
                showDelDialog(addressAdapter.getData().get(position));
            }
        }));
    }

    @Override
    public void setOthers() {
        tvTitle.setText("地址管理");
        getData();
    }

    /**
     * Click target for the add and back views bound by the ViewBinder. Add opens
     * AddressDetailsActivity with a null address, while the edit path passes the row's address.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                AddressDetailsActivity.start(this, null);
                break;
        }
    }

    /**
     * 获取地址列表
     */
    private void getData(){
        Map<String, Object> map = new HashMap<>();
        // The request carries an empty parameter map.
        Observable<BaseModel<List<AddressBean>>> observable = RtRxOkHttp.getApiService().getAddressList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<List<AddressBean>> resultData = (BaseModel<List<AddressBean>>) data;
                // A non-zero code or a failed request leaves the current list as it is and shows
                // no message.
                if (resultData.code == 0) {
                    addressAdapter.setNewData(resultData.data);
                    // A new empty view with the add-an-address prompt is attached on every
                    // successful load.
                    EmptyView emptyView = new EmptyView(AddressManageActivity.this);
                    emptyView.setEmptyText("暂无地址，赶紧添加一个吧");
                    addressAdapter.setEmptyView(emptyView);
                }
            }
        });
    }

    /**
     * 设置默认值
     */
    private void setDefaultAddress(AddressBean addressBean){
        // The loading indicator shown here is dismissed in the callback, whatever the outcome.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressBean.getId());
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setDefaultAddress(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel resultData = (BaseModel) data;
                if (resultData.code == 0) {
                    // The flags change locally only after the server accepts the request. Every
                    // row is cleared to 0 and then the chosen one is set to 1, so one row is
                    // default without a reload; rows A(1) and B(0) with B chosen end as A(0) and
                    // B(1).
                    for (AddressBean bean : addressAdapter.getData()) {
                        bean.setIs_default(0);
                    }
                    addressBean.setIs_default(1);
                    addressAdapter.notifyDataSetChanged();
                }else{
                    toastMsg(resultData.msg);
                }
            }
        });
    }

    /**
     * 删除地址
     */
    private void delAddress(AddressBean addressBean){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressBean.getId());
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setDeleteAddress(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel resultData = (BaseModel) data;
                if (resultData.code == 0) {
                    // Removes the address by object from the adapter's backing list and redraws,
                    // without fetching the list again.
                    addressAdapter.getData().remove(addressBean);
                    addressAdapter.notifyDataSetChanged();
                }else{
                    toastMsg(resultData.msg);
                }
            }
        });
    }

    /**
     * Asks for confirmation first: only onSure deletes, and closing the dialog does nothing.
     */
    private void showDelDialog(AddressBean bean) {
        PromptThemeDialog promptDialog = new PromptThemeDialog(this, "是否要删除该地址", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                delAddress(bean);
            }

            @Override
            public void onClose() {

            }
        });
        promptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled child screen, leaves the list
        // unchanged, and the request code is not checked.
        if(resultCode == Activity.RESULT_OK){
            getData();
        }
    }
}
