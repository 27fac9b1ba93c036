/*
 * A full-height bottom sheet that shows the users in the current live room. In onCreate it binds
 * its views, sets the title, and requests the member list for LiveEventHelper's room id. A
 * successful response replaces the adapter's whole list. There is no paging. Tapping a row sends
 * that MemberBean to the registered onFunctionClick callback, which decides what to show for the
 * user. The back button closes the dialog.
 */
package com.pridatec.middlepush.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.DensityUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.UserListAdapter;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.MemberBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemberListDialog extends Dialog {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyUser;

    private Context mContext;
    UserListAdapter userListAdapter;
    public MemberListDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
    }
    /**
     * Called directly on every row tap with no null check, so setOnFunctionClick must be called
     * before any row can be tapped.
     */
    onFunctionClick onFunctionClick;
    public void setOnFunctionClick(MemberListDialog.onFunctionClick onFunctionClick) {
        this.onFunctionClick = onFunctionClick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog reuses the dialog_live_notice layout, and the title is set in setOther.
        setContentView(R.layout.dialog_live_notice);
        ButterKnife.bind(this);

        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is the full screen height reported by DensityUtil.
            params.height = DensityUtil.getHeight(getContext());
            //取消遮罩
            params.dimAmount = 0f;
            mWindow.setAttributes(params);
        }
        // setListener builds userListAdapter before getData runs, and getData's response handler
        // writes into that adapter.
        setListener();
        setOther();
    }

    private void setListener() {
        userListAdapter = new UserListAdapter(null);
        recyUser.setLayoutManager(new LinearLayoutManager(mContext));
        recyUser.setAdapter(userListAdapter);
        userListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is passed on as is, so the callback receives the
                // member from the current list.
                onFunctionClick.showUserCard(userListAdapter.getItem(position));
            }
        });
    }
    private void setOther(){
        tvTitle.setText("用户列表");
        getData();
    }

    private void getData() {

        Map<String, String> mParams = new HashMap<>();
        // Only the room id is sent; no page number is passed, so the whole list comes back in one
        // response.
        mParams.put("roomid", LiveEventHelper.getInstance().roomId);

        Observable<BaseListModel<MemberBean>> api = RtRxOkHttp.getApiService()
                .getRoomUserList(RequestBodyUtil.createRequestBody(mParams));

        RtRxOkHttp.getInstance().createRtRx(api, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int flag) {
                // If the request fails or returns a code other than 0, the list stays as it was
                // and is empty on first load.
                if (isSuccess) {
                    BaseListModel<MemberBean> mBaseModel = (BaseListModel) object;
                    if (mBaseModel.code == 0) {
                        // setNewData replaces any rows already shown with the returned list.
                        userListAdapter.setNewData(mBaseModel.data.list);
                    }
                }
            }
        }, 1);
    }



    /**
     * Called by the bound back button, and closes the dialog.
     */
    public void onViewClicked() {
        dismiss();
    }
    public interface onFunctionClick{
        void showUserCard(MemberBean bean);
    }
}
