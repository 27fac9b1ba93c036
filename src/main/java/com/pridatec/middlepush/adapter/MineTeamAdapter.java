/*
 * Binds team members with avatar, nickname, level, registration time, group and order counts, a
 * role label taken from group_level, and an earnings figure. The groupLevel field, set by the
 * caller, chooses between plain income text with one caption and a currency-prefixed income with
 * another.
 */
package com.pridatec.middlepush.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.TeamUserBean;

import java.util.List;

public class MineTeamAdapter extends BaseQuickAdapter<TeamUserBean, BaseViewHolder> {
    /**
     * Defaults to 0; rows bound before setGroupLevel is called keep the level-0 display until they
     * are rebound.
     */
    private int groupLevel;

    public MineTeamAdapter(List<TeamUserBean> data) {
        super(R.layout.recy_mine_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamUserBean item) {
        // setGone(id, true) shows the view, so the divider appears on every row except the one at
        // position 0.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != 0);
        App.setImage(mContext, item.getHead_img(), (ImageView) helper.getView(R.id.iv_header));
        SpannableStringBuilder strBalance = new SpannableStringBuilder(String.format("¥ %s", item.getIncome()));
        // Shrinks only the first character, the currency sign, to 11 dp. For example, income
        // "12.5" becomes "¥ 12.5" with just "¥" drawn small.
        strBalance.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // group_level 0 and 1 each map to their own label, and every other value maps to a third
        // label.
        helper.setText(R.id.tv_username, item.getNickname())
                .setText(R.id.tv_level, String.format("LV.%s", item.getUser_level()))
                .setText(R.id.tv_info, String.format("注册时间：%s", item.getCreate_time()))
                .setText(R.id.tv_people_num, String.valueOf(item.getGroup_nums()))
                .setText(R.id.tv_order_num, String.valueOf(item.getOrder_nums()))
                .setText(R.id.tv_tag, item.getGroup_level() == 0 ? "推广员" : item.getGroup_level() == 1 ? "小团长" : "团长")
                .setText(R.id.tv_earnings, groupLevel == 0 ? item.getIncome() : strBalance)
                .setText(R.id.tv_earnings_info, groupLevel == 0 ? "累计推豆贡献" : "累计现金贡献");
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }
}
