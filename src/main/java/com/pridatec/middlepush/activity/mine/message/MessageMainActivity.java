/*
 * Runs the message center. Its list opens with a system-notice row and an optional forum row,
 * followed by chat groups fetched from the server, and buttons open the fan, praise and comment
 * screens. initView reads the role extra, which setOthers later uses to show the fans row, and
 * creates the adapter that setListener attaches. getGroupList fetches the groups, and on success
 * initList puts the fixed rows in front of them. The type codes checked in the click handler must
 * match the ones initList gives the fixed rows.
 */
package com.pridatec.middlepush.activity.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.ForumActivity;
import com.pridatec.middlepush.adapter.MessageGroupAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.GroupBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//消息中心
public class MessageMainActivity extends BaseActivity {

    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recy_data)
    RecyclerView recyData;

    MessageGroupAdapter adapter;
    /**
     * Role passed by the caller in the "role" extra; it is 0 when the extra is absent, which hides
     * the fans row.
     */
    int role = 0;
    @Override
    public void initView() {
        blackFontStatusBar = false;

        setContentView(R.layout.activity_message_main);
        adapter = new MessageGroupAdapter(null);
        role = getIntent().getIntExtra("role", 0);
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, because the callback parameter of the
                // same name shadows it.
                GroupBean item = MessageMainActivity.this.adapter.getItem(position);
                // Types 1 and 2 are the fixed rows built in initList; any other type value opens a
                // group conversation for that item.
                if (item.getType() == 1) {
                    startActivity(new Intent(MessageMainActivity.this, NoticeMessageActivity.class));
                } else if (item.getType() == 2) {
                    startActivity(new Intent(MessageMainActivity.this, ForumActivity.class));
                } else {
                    enterGroup(MessageMainActivity.this.adapter.getItem(position));
                }
            }
        });
    }

    private void enterGroup(GroupBean item) {
        Intent intent = new Intent(this, MyConversationActivity.class);
        // Passes the group conversation type as a lowercase name, with the group id as the
        // conversation target and the group name alongside.
        intent.putExtra("ConversationType", Conversation.ConversationType.GROUP.getName()
                .toLowerCase());//value 为会话类型名称。
        intent.putExtra("targetId", item.getGroup_id());

        intent.putExtra("groupName", item.getName());
        startActivity(intent);
    }

    @Override
    public void setOthers() {
        // Only role 1 shows the fans row; every other value, including the default 0, hides it
        // without reserving space.
        if (role == 1){
            rlFans.setVisibility(View.VISIBLE);
        }else {
            rlFans.setVisibility(View.GONE);
        }

        getGroupList();
    }

    private void getGroupList() {
        HashMap<String, String> map = new HashMap<>();
        // The request body is built from an empty parameter map.
        Observable<BaseModel<List<GroupBean>>> observable = RtRxOkHttp.getApiService().getGroupList(
                RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int tag) {
                BaseModel<List<GroupBean>> data = (BaseModel<List<GroupBean>>) o;
                // On a nonzero code initList is not called, so the list stays empty, without even
                // the fixed rows, until a request succeeds.
                if (data.code == 0) {
                    List<GroupBean> datalist = data.data;

                    initList(datalist);
                }
            }
        }, 1);
    }

    private void initList(List<GroupBean> datalist) {
        // Builds a fresh list so that setNewData replaces the adapter's rows rather than wrapping
        // the server's list object.
        List<GroupBean> list = new ArrayList<>();
        list.add(new GroupBean(1,"系统通知"));

        // The forum row is left out when App.getExamModel() returns true, so the fetched groups
        // then start at position 1 instead of 2.
        if(!App.getInstance().getExamModel())
            list.add(new GroupBean(2,"中推技术论坛"));

        // When Utils.isEmptyList reports the server list empty, only the fixed rows are shown.
        if (!Utils.isEmptyList(datalist)) {
            list.addAll(datalist);
        }

        adapter.setNewData(list);
    }

    @OnClick({R.id.tv_fans, R.id.tv_praise, R.id.tv_comment, R.id.iv_back})
    public void onViewClicked(View view) {
        // One handler serves all four bound views, and the switch picks the screen to open, or
        // finishes, by the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_fans: {
                startActivity(new Intent(this, FansMessageActivity.class));
                break;
            }
            case R.id.tv_praise: {
                startActivity(new Intent(this, PraiseMessageActivity.class));
                break;
            }
            case R.id.tv_comment: {
                startActivity(new Intent(this, ReplyMessageActivity.class));
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }
}
