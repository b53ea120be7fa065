/*
 * Inflates a category menu item and shows the bound category's name in its text view, after
 * passing the holder and the inflated view to f_2.a.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.CatagoryBean;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class CategoryMenuHolder extends BaseViewHolder<CatagoryBean> {

    @d(a = R.id.tv_catagory_menu)
    TextView categoryText;

    public CategoryMenuHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_item_catagory_menu, parentView);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        // getData() must be non-null here, or the getter call throws NullPointerException.
        categoryText.setText(getData().getCategory_name());
    }
}
