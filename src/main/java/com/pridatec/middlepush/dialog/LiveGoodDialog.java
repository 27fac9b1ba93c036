/*
 * A bottom sheet covering two thirds of the screen that lists the room's goods page by page. It
 * can push a good to the live room or cancel the push, and it can switch a good between listed and
 * unlisted. The constructor takes the id of the currently pushed good, which the adapter uses to
 * mark it. onCreate sets up the adapter and its listeners first, then loads page 1. Each
 * successful load appends a page and advances the page counter until the loaded count reaches the
 * server's total. Push and status changes go through LiveEventHelper or the API and update the
 * adapter after a successful reply.
 */
package com.pridatec.middlepush.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.DensityUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.GoodAdapter;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.bean.PraiseResult;
import com.pridatec.middlepush.callback.ClickCallback;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改商品的上下架状态直接请求接口
 */
public class LiveGoodDialog extends Dialog {

    ImageView ivBack;
    RecyclerView recyData;

    private Context mContext;
    GoodAdapter goodAdapter;
    /**
     * The next page to request. It starts at 1 and is incremented after each response with code 0.
     */
    int page = 1;
    /**
     * Has the form model plus "_" plus goods id, such as "goods_12", matching the key built in
     * onItemChildClick.
     */
    String pushId;

    public LiveGoodDialog(Context context, String id) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        pushId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_good);
        ButterKnife.bind(this);

        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is divided before it is multiplied, so a 2000-pixel screen gives 2000 / 3
            // = 666, then 1332.
            params.height = DensityUtil.getHeight(getContext()) / 3 * 2;
            //取消遮罩
            params.dimAmount = 0f;
            mWindow.setAttributes(params);
        }
        // setListener must run first, because the response handler in getData uses goodAdapter.
        setListener();
        setOther();
    }


    private void setListener() {
        goodAdapter = new GoodAdapter(null);
        goodAdapter.setPushId(pushId);
        recyData.setLayoutManager(new LinearLayoutManager(mContext));
        // Scrolling to the end of recyData requests the next page using the current value of page.
        goodAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyData);
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean goodBean = LiveGoodDialog.this.goodAdapter.getItem(position);
                // The model string picks the destination screen, and models other than course,
                // goods or offline do nothing. Only the goods screen also receives the room id.
                if (goodBean.getModel().equals("course")) {
                    CourseDetailsActivity.start(LiveGoodDialog.this.getContext(), goodBean.getGoods_id() + "");
                } else if (goodBean.getModel().equals("goods")) {
                    LiveGoodDialog.this.getContext().startActivity(new Intent(LiveGoodDialog.this.getContext(), GoodDetailsActivity.class)
                            .putExtra("id", goodBean.getGoods_id()+"")
                            .putExtra("roomId", LiveEventHelper.getInstance().roomId)
                    );
                } else if (goodBean.getModel().equals("offline")) {
                    // Unlike the other branches, the goods id is passed as-is here, not converted
                    // to a string.
                    LiveGoodDialog.this.getContext().startActivity(new Intent(LiveGoodDialog.this.getContext(), CourseOfflineDetailsActivity.class)
                            .putExtra("id", goodBean.getGoods_id())
                    );
                }
            }
        });
        goodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean good = LiveGoodDialog.this.goodAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_send:
                        // If the tapped good is the one being pushed now, null is sent instead,
                        // which cancels the push. For example, model "goods" with id 12 matches a
                        // push id of "goods_12".
                        if ((good.getModel() + "_" + good.getGoods_id()).equals(LiveGoodDialog.this.goodAdapter.getPushId())) {
                            //点击取消推送
                            good = null;
                        }
                        pushGood(good);
                        break;
                    case R.id.ll_up:
                        //上架
                        if (good.getStatus() != 1) {
                            changeGoodStatus(good);
                        } else {
                            Toast.makeText(getContext(), "该商品已上架", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ll_down:
                        //下架
                        if (good.getStatus() == 1) {
                            changeGoodStatus(good);
                        } else {
                            Toast.makeText(getContext(), "该商品已下架", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        recyData.setAdapter(goodAdapter);
    }

    /**
     * A null pushBean cancels the current push. After a successful reply, the adapter's push id is
     * set to the new key, or cleared to null when cancelling.
     */
    private void pushGood(GoodListBean pushBean) {
        LiveEventHelper.getInstance().pushGoodToRoom(pushBean, new ClickCallback<Boolean>() {
            @Override
            public void onResult(Boolean type, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (type){
                    if (pushBean!=null){
                        goodAdapter.setPushId(pushBean.getModel() + "_" + pushBean.getGoods_id());
                    }else {
                        goodAdapter.setPushId(null);
                    }

                }else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void changeGoodStatus(GoodListBean goodBean) {
        //改变直播间商品上下架状态
        Map<String, String> mParams = new HashMap<>();

        mParams.put("roomid", LiveEventHelper.getInstance().roomId);
        mParams.put("id", goodBean.getId() + "");

        // The requested status is the opposite of the current one: 1 becomes "-1", and any other
        // value becomes "1".
        mParams.put("status", goodBean.getStatus() == 1 ? "-1" : "1");

        Observable<BaseModel<PraiseResult>> api = RtRxOkHttp.getApiService()
                .changeGoodStatus(RequestBodyUtil.createRequestBody(mParams));

        RtRxOkHttp.getInstance().createRtRx(api, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int flag) {
                BaseModel mBaseModel = (BaseModel) object;
                if (mBaseModel.code == 0) {
                    // The status the server returns is written back into the bean, and the adapter
                    // is redrawn to show the new state.
                    goodBean.setStatus(((PraiseResult) mBaseModel.data).status);
                    goodAdapter.notifyDataSetChanged();
                }
            }
        }, 1);
    }

    private void setOther() {
        page = 1;
        getData();
    }

    private void getData() {
        Map<String, String> mParams = new HashMap<>();

        mParams.put("roomid", LiveEventHelper.getInstance().roomId);
        mParams.put("page", "" + page);

        Observable<BaseListModel<GoodListBean>> api = RtRxOkHttp.getApiService()
                .getGoodList(RequestBodyUtil.createRequestBody(mParams));

        RtRxOkHttp.getInstance().createRtRx(api, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int flag) {
                // Called before the code is checked, so the loading footer is reset whatever the
                // response is.
                goodAdapter.loadMoreComplete();

                BaseListModel<GoodListBean> mBaseModel = (BaseListModel) object;
                if (mBaseModel.code == 0) {
                    List<GoodListBean> goodList = mBaseModel.data.list;
                    goodAdapter.setAuth(mBaseModel.data.auth);
                    // Page 1 replaces the whole list. disableLoadMoreIfNotFullPage turns paging
                    // off when the first page does not fill the screen.
                    if (page == 1) {
                        goodAdapter.setNewData(goodList);
                        goodAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        goodAdapter.addData(goodList);
                    }
                    page++;

                    // Paging stops once the loaded items reach the server's count. With a count of
                    // 25, loading stops when 25 items are held.
                    if (goodAdapter.getData().size() >= mBaseModel.data.count) {
                        goodAdapter.loadMoreEnd();
                    }
                    // An empty view is attached only when the list holds no goods after the
                    // response.
                    if (Utils.isEmptyList(goodAdapter.getData())) {
                        goodAdapter.setEmptyView(new EmptyView(getContext()));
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
}
