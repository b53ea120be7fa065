/*
 * Row holder for an AddressBean. createItemView inflates the address-select item layout, and
 * bindData fills the street line and a region line from the bean each time data is set.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class AddressHolder extends BaseViewHolder<AddressBean> {

    @d(a = R.id.tv_tip_address_location)
    TextView locationText;
    @d(a = R.id.tv_tip_address_town)
    TextView townText;

    public AddressHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_item_address_select, root);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        AddressBean bean = getData();
        locationText.setText(bean.getAddress());
        StringBuilder sb = new StringBuilder();
        sb.append(bean.getProvince());
        // The city is joined with "--" only when it is non-empty and differs from the province,
        // and the town is then appended with no separator. For example, province A, city A, town T
        // gives "AT", while city B gives "A--BT".
        if (!TextUtils.isEmpty(bean.getCity()) && !bean.getCity().equals(bean.getProvince()))
            sb.append("--").append(bean.getCity());
        if (!TextUtils.isEmpty(bean.getTown()))
            sb.append(bean.getTown());
        townText.setText(sb);
    }
}
