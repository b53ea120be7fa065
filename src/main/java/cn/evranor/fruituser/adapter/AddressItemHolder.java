/*
 * Shows one saved address as a list row. createItemView inflates view_item_address and passes this
 * holder and the new view to f_2.a. bindData then copies the AddressBean from getData into the
 * name, phone, city, town and street texts, sets the edit icon's click handler and shows or hides
 * the main-address icon.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class AddressItemHolder extends BaseViewHolder<AddressBean> {
    @d(a = R.id.tv_submit_address_name)
    TextView nameText;
    @d(a = R.id.tv_submit_address_phone)
    TextView phoneText;
    @d(a = R.id.tv_submit_address_cidy)
    TextView cityText;
    @d(a = R.id.tv_submit_address_town)
    TextView townText;
    @d(a = R.id.tv_submit_address_street)
    TextView streetText;
    @d(a = R.id.iv_submit_address_edit)
    ImageView editIcon;
    @d(a = R.id.iv_submit_address_ismain)
    ImageView mainIcon;

    public AddressItemHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View createItemView(ViewGroup parent) {
        View itemView = UiUtils.inflate(context, R.layout.view_item_address, parent);
        f_2.a(this, itemView);
        return itemView;
    }

    @Override
    public void bindData() {
        final AddressBean address = getData();
        nameText.setText(address.getTruename());
        phoneText.setText(address.getcTel());
        cityText.setText(address.getCity());
        townText.setText(address.getTown());
        streetText.setText(address.getAddress());

        // A new AddressClickListener is built on every bindData call and replaces the earlier one
        // through setOnClickListener.
        editIcon.setOnClickListener(new AddressClickListener(this));

        // Only an ismain value equal to 1 shows the icon. Any other number, such as 0 or 2, hides
        // it with GONE, so it takes no layout space.
        if (Integer.valueOf(address.getIsmain()) == 1) {
            mainIcon.setVisibility(View.VISIBLE);
        } else {
            mainIcon.setVisibility(View.GONE);
        }
    }
}
