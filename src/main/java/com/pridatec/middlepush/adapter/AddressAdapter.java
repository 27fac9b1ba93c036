/*
 * Binds each saved address to a row of the address list, showing name and phone, the detail text
 * and a default toggle. Taps on the default toggle, edit and delete views are not handled here;
 * they are registered as child clicks and reach whatever OnItemChildClickListener the host
 * attaches.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(List<AddressBean> data) {
        super(R.layout.recy_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // setGone shows the view when the flag is true, so the divider appears on every row except
        // the one at position 0.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != 0);
        helper.addOnClickListener(R.id.cb_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
        // Four spaces separate name from phone on a single line.
        helper.setText(R.id.tv_name, String.format("%s    %s", item.getName(), item.getPhone()))
                .setText(R.id.tv_address, item.getDetail())
                .setText(R.id.cb_default, item.getIs_default() == 1 ? "默认地址" : "设为默认")
                .setChecked(R.id.cb_default, item.getIs_default() == 1);
        // A row that is already the default gets a checked, disabled toggle, so only non-default
        // rows can be tapped to become the default.
        helper.getView(R.id.cb_default).setEnabled(item.getIs_default() != 1);
    }

}
