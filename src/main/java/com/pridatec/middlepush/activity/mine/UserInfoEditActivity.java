/*
 * Edits one text profile field of the current user, chosen by the "type" extra, and saves it to
 * the server. start puts the type and current value into the Intent; initView reads them back, and
 * setOthers sets the title and hint for the type, or closes the screen for an unknown type.
 * Submitting sends {type: text} to setSaveUserInfo and closes on success, so the caller shows the
 * new value when it reloads.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditActivity extends BaseActivity {


    TextView tvTitle;
    EditText etContent;

    private String type;
    private String content;

    /**
     * type has to be one of "nickname", "name" or "id_card", and it is also the key sent to the
     * server. content becomes the starting text.
     */
    public static void start(Context context, String type, String content) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_userinfo_edit);


        // Read right after the layout is set, so that setOthers can use both values.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // Any other type shows an error and finishes, so a bad key is never submitted.
        switch (type) {
            case "nickname":
                tvTitle.setText("修改昵称");
                etContent.setHint("请输入昵称");
                break;
            case "name":
                tvTitle.setText("修改姓名");
                etContent.setHint("请输入姓名");
                break;
            case "id_card":
                tvTitle.setText("修改身份证号");
                etContent.setHint("请输入身份证号");
                break;
            default:
                toastMsg("类型有误");
                finish();
                break;
        }
        etContent.setText(content);
        // Moves the cursor to the end of a non-empty start value, e.g. after all 18 characters of
        // an ID number.
        if (!EmptyUtil.isEmpty(content)) {
            etContent.setSelection(content.length());//设置光标位于最后
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                submitData();
                break;
        }
    }

    /**
     * 提交修改信息
     */
    private void submitData() {
        // An empty input shows the field's hint as the message, e.g. the nickname prompt, and
        // sends nothing.
        if (EmptyUtil.isEmpty(etContent)) {
            toastMsg(etContent.getHint().toString());
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Only the edited field is sent, under its type key.
        map.put(type, Utils.getText(etContent));
        Observable observable = RtRxOkHttp.getApiService().setSaveUserInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (Object response, boolean ok, int requestCode) -> {
            dismissLoading();
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                if (baseBean.code == 0) {
                    toastMsg("修改成功");
                    // Closing on success returns to UserInfoActivity, whose onResume reload shows
                    // the saved value.
                    finish();
                } else {
                    toastMsg(baseBean.msg);
                }
            }
        });

    }
}
