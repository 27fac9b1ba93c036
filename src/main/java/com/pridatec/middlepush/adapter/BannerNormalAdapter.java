/*
 * Supplies the pages of a home banner carousel. createView builds one rounded image view per page,
 * and UpdateUI loads the banner image and attaches a click handler that opens a screen chosen by
 * the banner's type, using its value as the URL, id or room id.
 */
package com.pridatec.middlepush.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BannerBean;

public class BannerNormalAdapter implements Holder<BannerBean> {
    private View view;
    private RoundImageView imageView;
    private ShapeTextView tvTitle;
    private Context context;

    @Override
    public View createView(Context context) {
        //initialize the banner
        imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The corner size is given as 14 dp and converted to pixels for the current screen
        // density.
        imageView.setType(false, Utils.dp2Px(context, 14.0F));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        App.setImage(context, data.img, imageView);
        // A new listener replaces the old one on every UpdateUI, so a reused view always acts on
        // the banner it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the value as a web URL. Type 2 opens a course, and type 3 opens a
                // goods page with the value passed as a String "id". Types 5 to 7 parse the value
                // to an int first, so their value must be a decimal integer string or parseInt
                // throws. Types 6 and 7 open the same offline details screen. Any other type does
                // nothing on click.
                if (data.type == 1) {
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", data.value));
                } else if (data.type == 2) {
                    //课程
                    CourseDetailsActivity.start(context, data.value);
                } else if (data.type == 3) {
                    //周边
                    context.startActivity(new Intent(context, GoodDetailsActivity.class)
                            .putExtra("id", data.value));
                } else if (data.type == 4) {
                    //直播间
                    if (!TextUtils.isEmpty(App.getInstance().getToken())) {
                        // A live room opens only when a token is stored; with an empty or null
                        // token the user is sent to login selection instead.
                        context.startActivity(new Intent(context, LiveDescActivity.class)
                                .putExtra("roomId", data.value));
                    } else {
                        context.startActivity(new Intent(context, LoginSelectActivity.class));
                    }
                } else if (data.type == 5) {
                    //行业动态
                    context.startActivity(new Intent(context, IndustryDynamicDetailsActivity.class)
                            .putExtra("id", Integer.parseInt(data.value)));
                } else if (data.type == 6) {
                    //线下训练营活动
                    context.startActivity(new Intent(context, CourseOfflineDetailsActivity.class)
                            .putExtra("id", Integer.parseInt(data.value)));
                } else if (data.type == 7) {
                    //线下讲座活动
                    context.startActivity(new Intent(context, CourseOfflineDetailsActivity.class)
                            .putExtra("id", Integer.parseInt(data.value)));
                }
            }
        });
    }
}
