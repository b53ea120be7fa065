/*
 * Fills a group-buying card from a GroupBuyingBean: image, title, description, prices and the
 * number already joined. Each bind builds two listeners that send the product id to the detail
 * page and to the join page. The join area is enabled only when the joined number is positive.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class GroupBuyingHolder extends BaseViewHolder<GroupBuyingBean> {

    @d(a = R.id.iv_groups_icon)
    ImageView image;
    @d(a = R.id.tv_groups_title)
    TextView titleText;
    @d(a = R.id.tv_groups_des)
    TextView descText;
    @d(a = R.id.tv_groups_price)
    TextView priceText;
    @d(a = R.id.tv_groups_market_price)
    TextView marketPriceText;

    @d(a = R.id.ll_groups_begain)
    LinearLayout beginLayout;
    @d(a = R.id.ll_join_layout)
    LinearLayout joinLayout;
    @d(a = R.id.tv_join_has_number)
    TextView joinCountText;
    @d(a = R.id.tv_join_begain)
    TextView beginText;

    public GroupBuyingHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_item_group_buying, parentView);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        GroupBuyingBean bean = getData();

        // GroupImageListener receives this holder so that its overrides can reach image and
        // context.
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(image, bean.getImage1(), new GroupImageListener(this));
        titleText.setText(bean.getProduct_name());
        descText.setText(bean.getDescription());
        priceText.setText(UiUtils.getFormattedString(R.string.groups_price, bean.getUnit_price()));
        marketPriceText.setText(UiUtils.getFormattedString(R.string.groups_market_price, bean.getOrg_price()));
        beginLayout.setOnClickListener(new GroupDetailClickListener(this, bean));
        joinCountText.setText(UiUtils.getFormattedString(R.string.groups_join_has_number, bean.getJoin_num()));
        joinLayout.setOnClickListener(new GroupJoinClickListener(this, bean));
        // This must follow setOnClickListener, because that call makes the view clickable and
        // would undo a setClickable(false) made earlier. join_num must be an integer string, or
        // Integer.valueOf throws NumberFormatException.
        updateJoinState(Integer.valueOf(bean.getJoin_num()));
    }

    private void updateJoinState(int joinNum) {

        // A count of "3" gives an orange, clickable join area; "0" or a negative count grays it
        // and blocks clicks.
        if (joinNum > 0) {
            joinLayout.setClickable(true);
            joinLayout.setBackgroundResource(R.drawable.group_join_bg_orange);
        } else {
            joinLayout.setClickable(false);
            joinLayout.setBackgroundResource(R.drawable.group_join_bg_gray);
        }

    }

}
