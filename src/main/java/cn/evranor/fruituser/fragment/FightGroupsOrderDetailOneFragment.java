/*
 * Shows one group-buy order: a status line, the product details, a list of shipping entries, and
 * an action or share button on the host activity. initData requests the order detail for orderId.
 * OrderDetailCallback stores the order bean in a field and passes the shipping entries on as its
 * list. onSuccess then runs updateStatus, bindOrderInfo, addShippingList and handleOrderAction in
 * that order. For a group still in progress, handleOrderAction requests share data, and
 * ShareCallback then calls shareGroup to set the share button.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailBean;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailShippingBean;
import cn.evranor.fruituser.bean.FightGroupsShareBean;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.manager.ImageLoader;
import cn.evranor.fruituser.ui.GroupsOrderDetailAct;
import cn.evranor.fruituser.ui.ShippingListView;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class FightGroupsOrderDetailOneFragment extends BaseFragment{

    @d(a = R.id.iv_groups_order_detail_one_state)
    ImageView stateIcon;
    @d(a = R.id.tv_groups_order_detail_one_state)
    TextView stateText;
    @d(a = R.id.iv_groups_order_detail_one_icon)
    ImageView iconView;
    @d(a = R.id.tv_groups_order_detail_one_title)
    TextView titleView;
    @d(a = R.id.tv_groups_order_detail_one_limit)
    TextView limitView;
    @d(a = R.id.tv_groups_order_detail_one_price)
    TextView priceView;
    @d(a = R.id.tv_groups_order_detail_one_market_price)
    TextView marketPriceView;
    @d(a = R.id.fl_groups_order_detail_one_shippings)
    FrameLayout shippingsContainer;

    /**
     * Set inside OrderDetailCallback.parseResponse rather than through the result list; the
     * display methods check it for null.
     */
    FightGroupsOrderDetailBean order;
    private String orderId;
    /**
     * Host activity that owns the action and share buttons; set in onViewCreated before any
     * request is sent.
     */
    private GroupsOrderDetailAct orderActivity;
    private List<FightGroupsOrderDetailShippingBean> shippings;
    /**
     * Filled by ShareCallback.parseResponse and read by shareGroup.
     */
    private FightGroupsShareBean share;

    public FightGroupsOrderDetailOneFragment(){
    }

    /**
     * Only this constructor sets orderId; a fragment built with the no-argument one sends the
     * detail request with a null id.
     */
    public FightGroupsOrderDetailOneFragment(String orderId){
        this.orderId = orderId;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootLayout) {
        View contentView = inflater.inflate(R.layout.fragment_groups_order_detail_one, rootLayout, false);
        f_2.a(this, contentView);
        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a GroupsOrderDetailAct; any other activity makes this cast throw
        // ClassCastException.
        orderActivity = (GroupsOrderDetailAct)getActivity();

        initData();

    }

    @Override
    protected void initData() {
        showLoading();

        ApiClient.getGroupsOrderDetail(orderId, new OrderDetailCallback());
    }

    private void updateStatus(){

        if(order != null){

            // Both statuses arrive as strings; a null or non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            int groupStatus = Integer.valueOf(order.getGroup_status());
            int shippingStatus = Integer.valueOf(order.getShipping_status());
            // The branch order sets priority: cancelled (shipping 4) beats failed (group 3 or
            // shipping 3), which beats unpaid (shipping 1). For example, group 3 with shipping 4
            // shows the cancelled state. When none of these match, group 2 means success and any
            // other group value means still in progress.
            if(shippingStatus == 4){//已取消的

                stateIcon.setImageResource(R.drawable.icon_error);
                stateText.setText("20分钟内未支付订单取消");
            }
            else if(groupStatus == 3 || shippingStatus == 3){//拼团失败的

                stateIcon.setImageResource(R.drawable.icon_error);
                stateText.setText("拼团失败");
            }
            else if(shippingStatus == 1){//未付款的

                stateIcon.setImageResource(R.drawable.icon_right);
                stateText.setText("赶快来拼团吧");
            }
            else{

                if(groupStatus  == 2){

                    stateIcon.setImageResource(R.drawable.icon_right);
                    stateText.setText("团购成功");
                }
                else{

                    stateIcon.setImageResource(R.drawable.icon_right);
                    stateText.setText("拼团中");
                }
            }
        }
    }
    private void bindOrderInfo(){

        if(order != null){
            //加载图片
            ImageLoader.getInstance(getActivity()).getLoader().a(iconView,order.getImage1(),new OrderDetailImageListener(this));

            titleView.setText(order.getProduct_name());

            limitView.setText(ResourceUtils.getString(R.string.groups_limit,order.getGroup_limit()));
            priceView.setText(ResourceUtils.getString(R.string.groups_price,order.getUnit_price()));
            marketPriceView.setText(ResourceUtils.getString(R.string.groups_market_price,order.getOrg_price()));
        }
    }

    /**
     * Follows the same branch order as updateStatus so the action button matches the status shown;
     * change both together.
     */
    private void handleOrderAction(){

        if(order != null){

            int groupStatus = Integer.valueOf(order.getGroup_status());
            int shippingStatus = Integer.valueOf(order.getShipping_status());
            if(shippingStatus == 4){//已取消的

                orderActivity.setActionButton("重新开团，点此返回拼团列表", new CancelledReopenClickListener(this));
            }
            else if(groupStatus == 3 || shippingStatus == 3){//拼团失败的

                orderActivity.setActionButton("重新开团，点此返回拼团列表", new FailedReopenClickListener(this));
            }
            else if(shippingStatus == 1){//未付款的

                orderActivity.setActionButton("去支付", new PayClickListener(this));
            }
            else{

                if(groupStatus  == 2){

                    orderActivity.setActionButton("进入拼团列表", new GroupsListClickListener(this));
                }
                else{

                    // An ongoing group gets no action button here; the share button is set later
                    // by shareGroup once share data arrives.
                    ApiClient.getGroupsShare(order.getOrder_group_id(), new ShareCallback());
                }
            }
        }
    }
    private void addShippingList(){

        // Each call adds a new list view to the container and gives it the current shippings.
        ShippingListView listView = new ShippingListView(getActivity());
        shippingsContainer.addView(listView);

        listView.setShippings(shippings);
    }
    private void shareGroup(){
        int count = 0;
        if(shippings == null){
            count = 0;
        }
        else{
            if(shippings != null){
                count = shippings.size();
            }

        }

        // Places still open are the group size minus the number of shippings: a limit of 5 with 2
        // shippings gives 3. Both share and order must be set, which holds when this runs from
        // ShareCallback after the order has loaded.
        orderActivity.setShareButton("还差" + (Integer.valueOf(order.getGroup_limit()) - count) + "人 分享吧", share.getShare_title(), share.getShare_icon(),share.getShare_desc(),share.getShare_link());
    }

    private class OrderDetailCallback extends ApiCallback<FightGroupsOrderDetailShippingBean>{

        @Override
        public void parseResponse(String response, List<FightGroupsOrderDetailShippingBean> list) {
            JSONObject object = JSON.parseObject(response);
            JSONObject orderObject = object.getJSONObject("data");
            // The order is stored as a side effect, while the list passed on holds only the
            // shipping entries.
            order = orderObject.getObject("order", FightGroupsOrderDetailBean.class);
            JSONArray shippingArray = orderObject.getJSONArray("order_shippings");
            for(int i = 0; i < shippingArray.size(); ++i) {
                list.add(shippingArray.getObject(i, FightGroupsOrderDetailShippingBean.class));
            }
        }

        @Override
        public void onSuccess(List<FightGroupsOrderDetailShippingBean> data) {
            hideLoading();

            // The steps run in this order: status, product info, shipping list, and last the
            // action button, which may start the share request.
            shippings = data;
            updateStatus();
            //bind order info
            bindOrderInfo();
            //bind listview info
            addShippingList();
            //handle action
            handleOrderAction();
        }

        @Override
        public void onError() {
            hideLoading();
        }
    }
    private class ShareCallback extends ApiCallback<FightGroupsShareBean>{

        @Override
        public void parseResponse(String response, List<FightGroupsShareBean> list) {
            JSONObject object = JSON.parseObject(response);

            // Stored straight into the field and nothing is added to the list, so onSuccess
            // ignores its argument and shareGroup reads the field.
            share = object.getObject("data",FightGroupsShareBean.class);
        }

        @Override
        public void onSuccess(List<FightGroupsShareBean> data) {
            shareGroup();
        }
    }

}
