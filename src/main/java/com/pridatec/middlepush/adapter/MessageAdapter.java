/*
 * Renders live messages. Each ScreenBean supplies a prebuilt styled text and, when it has a user,
 * a tag strip with a teacher or VIP badge and a level. The strip's size is known only after
 * layout, so for those rows the text is set after a 20 ms delay, once the item's drawable has been
 * sized to the strip. Links in the text are made clickable through LinkMovementMethod.
 */
package com.pridatec.middlepush.adapter;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ScreenBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<ScreenBean, BaseViewHolder> {

    public MessageAdapter(List<ScreenBean> list) {
        super(R.layout.recy_live_message, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScreenBean item) {
        LinearLayout llTag = (LinearLayout) helper.getView(R.id.ll_tag);
        // Tagging the strip with the bound item lets the delayed task detect recycling. If the row
        // has since been bound to a different item, the tag no longer matches and the task exits
        // without touching the view.
        llTag.setTag(R.id.ll_tag, item);
        final SpannableStringBuilder stringBuilder = item.getStyle();

        if (item.getUserBean() != null) {
            llTag.setVisibility(View.VISIBLE);
            if (item.getUserBean().getIs_teacher() == 1 || item.getUserBean().getIs_vip() == 1) {
                helper.setGone(R.id.iv_user_tag, true).setImageResource(R.id.iv_user_tag, item.getUserBean().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
            } else {
                helper.setGone(R.id.iv_user_tag, false);
            }

            helper.setGone(R.id.tv_user_level, item.getUserBean().getIs_teacher() != 1)
                    .setText(R.id.tv_user_level, "LV." + item.getUserBean().getUser_level());
            llTag.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (llTag.getTag(R.id.ll_tag) != item) {
                        return;
                    }
                    // The drawable becomes as wide as the measured strip plus 3 dp and exactly as
                    // tall as the strip, then the text is set so it renders with those bounds.
                    item.getDrawable().setBounds(0, 0, llTag.getWidth() +
                            Utils.dp2Px(mContext, 3.0f), llTag.getHeight());
                    helper.setText(R.id.tv_message, stringBuilder);
                }
            }, 20);
        } else {
            // With no user there is no strip to measure, so the text is set at once.
            llTag.setVisibility(View.GONE);
            helper.setText(R.id.tv_message, stringBuilder);
        }
        TextView tvMessage = (TextView) helper.getView(R.id.tv_message);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
