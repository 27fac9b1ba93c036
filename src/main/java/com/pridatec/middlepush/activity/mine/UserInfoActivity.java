/*
 * Shows the current user's profile and lets the user change avatar, nickname, name, sex, phone,
 * address, ID number and ID photo. Every onResume reloads the profile from the server, and setData
 * fills the views, so edits made in other screens show once the user comes back. Clicks arrive
 * through onViewClicked: text items open UserInfoEditActivity, sex opens a wheel picker, images
 * open a bottom dialog whose pick comes back through baseSelectImage and is uploaded, and the
 * address result arrives in onActivityResult. Each request goes through RtRxOkHttp.createRtRx with
 * a (response, ok, requestCode) callback, where server code 0 means success.
 */
package com.pridatec.middlepush.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellalin.mclibrary.dialog.BottomSelectDialog;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.sellalin.mclibrary.utils.function.PicSelectUtils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.google.gson.JsonObject;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.login.ChangePhoneActivity;
import com.pridatec.middlepush.activity.mine.address.AddressManageActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AddressBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.SelectWheelUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {


    /**
     * View fields are filled by UserInfoActivity$$ViewBinder and must not be private, since the
     * binder assigns them directly.
     */
    ImageView ivBack;
    TextView tvTitle;
    RoundImageView ivUser;
    TextView tvNickname;
    TextView tvName;
    TextView tvSex;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvCardId;
    ImageView ivPhoto;
    LinearLayout llPhoto;
    /**
     * Last profile loaded from the server; null until the first successful getUserInfo.
     */
    UserInfoBean userInfoBean;
    /**
     * Created in setListener; onActivityResult forwards every result to it, so it has to exist
     * before any result arrives.
     */
    PicSelectUtils picSelectUtils;
    /**
     * Built on the first sex tap and reused afterwards.
     */
    SelectWheelUtil selectWheelUtil;

    @Override
    public void initView() {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void setListener() {
        picSelectUtils = new PicSelectUtils(this);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("个人信息");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only at creation, picks up changes saved by the edit, phone and
        // address screens.
        getUserInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_user:
                // The avatar flag set here tells the picker the next image is a head image and not
                // an ID photo.
                picSelectUtils.setAvatar(true);
                selectImageDialog(1);
                break;
            case R.id.iv_photo:
            // The placeholder layout and the photo view both start an ID-photo pick.
            case R.id.ll_photo:
                //选择身份证图片
                picSelectUtils.setAvatar(false);
                selectImageDialog(2);
                break;

            case R.id.tv_nickname:
                // The key passed here is the field name the edit screen sends to setSaveUserInfo,
                // together with the current text as the start value.
                UserInfoEditActivity.start(this, "nickname", Utils.getText(tvNickname));
                break;
            case R.id.tv_name:
                UserInfoEditActivity.start(this, "name", Utils.getText(tvName));
                break;
            case R.id.tv_sex:
                selectGender();
                break;
            case R.id.tv_phone:
                showChangePhoneDialog();
                break;
            case R.id.tv_address:
                // The chosen address comes back in onActivityResult, which treats request code 1
                // as the address result.
                AddressManageActivity.start(this, true);

                break;
            case R.id.tv_card_id:
                UserInfoEditActivity.start(this, "id_card", Utils.getText(tvCardId));

                break;

        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sends an empty parameter map; the server response alone decides which profile is
        // returned.
        Observable observable = RtRxOkHttp.getApiService().getUserInfo(RequestBodyUtil.createRequestBody(new HashMap<>()));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, ok, requestCode) -> {
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                // A non-zero code shows the server message; when ok is false nothing happens and
                // the views keep their old values.
                if (baseBean.code == 0) {
                    userInfoBean = (UserInfoBean) baseBean.data;
                    setData();
                } else {
                    toastMsg(baseBean.msg);
                }
            }
        });
    }

    private void setData() {
        // Needs userInfoBean to be non-null, which holds because it is only called after a
        // successful load.
        App.setImage(this, userInfoBean.getHead_img(), ivUser);
        tvNickname.setText(userInfoBean.getNickname());
        tvName.setText(userInfoBean.getName());
        // Sex is stored as a number: 1 shows male, 2 shows female, and any other value clears the
        // text. This matches selectGender, which sends pos + 1.
        if (userInfoBean.getSex() == 1) {
            tvSex.setText("男");
        } else if (userInfoBean.getSex() == 2) {
            tvSex.setText("女");
        } else {
            tvSex.setText(null);
        }
        tvPhone.setText(userInfoBean.getPhone());
        tvAddress.setText(userInfoBean.getUser_address());
        tvCardId.setText(userInfoBean.getId_card());
        // With no ID photo the placeholder layout is shown and the image hidden, and the reverse
        // once a photo exists.
        if (EmptyUtil.isEmpty(userInfoBean.getId_photo())) {
            llPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.GONE);
        } else {
            llPhoto.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            App.setImage(this, userInfoBean.getId_photo(), ivPhoto);
        }

    }

    private void selectImageDialog(int type) {
        // The list order matters: position 0 is the album and 1 is the camera, and that position
        // goes on to the permission check together with type.
        List<String> list = new ArrayList<>();
        list.add("从相册选择");
        list.add("拍照");

        new BottomSelectDialog(this, list, position -> {
            baseCheckPermission(position, type);
        }).show();
    }

    @Override
    public void baseSelectImage(int number, int selectNumber) {
        // Only the first returned path is used. A callback type of 1 uploads it as the avatar; any
        // other type uploads it as the ID photo.
        picSelectUtils.startSelect(number == 1, selectNumber, (int type, Object[] pathList) -> {
            String path = pathList[0].toString();
            if (type == 1) {//头像
                uploadAvatar(path);
            } else {//身份证照片
                uploadFile(path);
            }

        }, PicSelectUtils.PicType.FilePath);
    }

    /**
     * 上传头像
     *
     * @param path
     */
    private void uploadAvatar(String path) {
        showLoading();

        // The file is sent as multipart under the field name "file".
        Observable observable = RtRxOkHttp.getApiService().setSaveUserHeaderImage(RequestBodyUtil.createRequestBody("file", new File(path)));
        RtRxOkHttp.getInstance().createRtRx(observable, (Object response, boolean ok, int requestCode) -> {
            dismissLoading();
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                // On success the local file is shown with memory and disk caching off, so Glide
                // cannot show an older cached image for the same view.
                if (baseBean.code == 0) {
                    //更新显示新上传图片
                    Glide.with(this)
                            .load(path)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivUser);
                } else {
                    toastMsg(baseBean.msg);
                }
            }
        });
    }

    /**
     * 上传身份证照片
     *
     * @param path
     */
    private void uploadFile(String path) {
        // The loading indicator stays up on success and is only dismissed later by
        // submitChangeData's callback; the failure branches below dismiss it here.
        showLoading();

        Observable observable = RtRxOkHttp.getApiService().uploadFile(RequestBodyUtil.createRequestBody("file", new File(path)));
        RtRxOkHttp.getInstance().createRtRx(observable, (Object response, boolean ok, int requestCode) -> {
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                // The upload only stores the file; data carries its server address under "src",
                // and that address is then saved as id_photo. The screen itself shows the local
                // file.
                if (baseBean.code == 0) {

                    //获取上传成功之后图片地址,依此地址进行保存
                    String filePath = JsonPraise.optCode(((JsonObject) baseBean.data).toString(), "src");

                    llPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    //更新显示新上传图片
                    Glide.with(this)
                            .load(path)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivPhoto);

                    //保存地址
                    submitChangeData("id_photo", filePath);

                } else {
                    dismissLoading();
                    toastMsg(baseBean.msg);
                }
            } else {
                dismissLoading();
            }
        });
    }

    private void selectGender() {

        // Built only once, so the list and callback are fixed for the life of the activity.
        if (selectWheelUtil == null) {
            List<String> genderList = new ArrayList<>();
            genderList.add("男");
            genderList.add("女");
            selectWheelUtil = new SelectWheelUtil(this, genderList, (pos, item) -> {
                tvSex.setText(item);
                // The position is 0-based, so male (pos 0) is sent as "1" and female as "2", the
                // same codes setData reads.
                submitChangeData("sex", String.valueOf(pos + 1));
            });
        }
        selectWheelUtil.show();
    }

    /**
     * 提交修改信息
     */
    private void submitChangeData(String key, String value) {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        // Only the one changed key is sent, e.g. {"sex": "2"}; other profile fields are not part
        // of the request.
        params.put(key, value);
        Observable observable = RtRxOkHttp.getApiService().setSaveUserInfo(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (Object response, boolean ok, int requestCode) -> {
            dismissLoading();
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                if (baseBean.code == 0) {
                    toastMsg("修改成功");
                } else {
                    toastMsg(baseBean.msg);
                }
            }
        });
    }

    /**
     * 提交修改信息
     */
    private void submitAddressData(AddressBean bean) {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        // The ids go to the server, while the names are used only for the text shown on success.
        params.put("province_id", bean.getProvince_id());
        params.put("city_id", bean.getCity_id());
        params.put("region_id", bean.getRegion_id());
        params.put("address", bean.getAddress());
        Observable observable = RtRxOkHttp.getApiService().setSaveUserAddress(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (Object response, boolean ok, int requestCode) -> {
            dismissLoading();
            if (ok) {
                BaseModel baseBean = (BaseModel) response;
                if (baseBean.code == 0) {
                    toastMsg("修改成功");
                    // The shown address joins province, city, region and detail with no separator,
                    // e.g. "A" + "B" + "C" + "12 Road" gives "ABC12 Road".
                    tvAddress.setText(bean.getProvince()+bean.getCity()+bean.getRegion()+bean.getAddress());
                } else {
                    toastMsg(baseBean.msg);
                }
            }
        });
    }

    private void showChangePhoneDialog() {
        // Reads the phone shown in tvPhone, which is empty until getUserInfo has filled it.
        PromptThemeDialog promptThemeDialog = new PromptThemeDialog(this, "更换已绑定的手机?", Utils.getText(tvPhone), "取消", "更换", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // Only opens ChangePhoneActivity; the new number appears through the onResume
                // reload.
                startActivity(new Intent(UserInfoActivity.this, ChangePhoneActivity.class));
            }

            @Override
            public void onClose() {

            }
        });
        promptThemeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded first, then the address check runs on the same call.
        picSelectUtils.onActivityResult(requestCode, resultCode, data);


        //接收回调数据
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Reached only for RESULT_OK with request code 1; the extra "addressBean" must hold an
            // AddressBean, which is submitted at once.
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            submitAddressData(addressBean);
        }

    }
}
