/*
 * Shows one group-buying deal and the people who joined it. onCreate reads the group id from the
 * arguments. initViews takes the SingleBackActivity host, adds a right-hand share action, installs
 * a back-key handler and starts the request for the joined list. JoinListCallback turns the
 * response into one GroupBuyingBean, and bindGroupDetail fills the header views and adds a join
 * list holder. The activity, shareInfo and sharing fields are read and written by the share
 * listeners and the back handler in this package.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.GroupJoinListHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;

import java.util.List;

/**
 * 已参团列表.
 * 
 */
public class GroupJoinFragment extends BaseFragment {

	private String groupId;
	private GroupBuyingBean groupBean;
	// 商品详细信息
	@com.b.a.h.a.d(a = R.id.iv_groups_detail_icon)
	ImageView iconView;
	@com.b.a.h.a.d(a = R.id.tv_groups_detail_title)
	TextView titleView;
	@com.b.a.h.a.d(a = R.id.tv_groups_detail_limit)
	TextView limitView;
	@com.b.a.h.a.d(a = R.id.tv_groups_detail_price)
	TextView priceView;
	@com.b.a.h.a.d(a = R.id.tv_groups_detail_market_price)
	TextView marketPriceView;
	@com.b.a.h.a.d(a = R.id.tv_groups_detail_des)
	TextView descriptionView;
	// 已参团列表
	@com.b.a.h.a.d(a = R.id.fl_groups_join)
	FrameLayout joinContainer;
	@com.b.a.h.a.d(a = R.id.tv_join_has)
	TextView joinedText;
	
	/**
	 * Callers put the group id under this key in the fragment's arguments before the fragment is
	 * created.
	 */
	public static String KEY_GROUP_ID = "fightgroupsidbundlekey";

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View top = inflater.inflate(R.layout.fragment_group_join, container, false);
		f_2.a(this, top);
		return top;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupId = getArgs().getString(KEY_GROUP_ID);
	}
	
	SingleBackActivity activity;
	GroupListShareBean shareInfo;
	
	@Override
	public void initViews() {
		// The cast requires the host to be a SingleBackActivity; otherwise it throws
		// ClassCastException.
		activity = (SingleBackActivity) getActivity();
		activity.applyTheme();
		//头部信息点击分享获取邀请链接
		activity.setRightText("分享返利", new ShareClickListener(this));
		activity.setKeyInterceptor(new GroupJoinBackHandler(this));
		initPageView();
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		ShopApi.getJoinGroupList(groupId, new JoinListCallback(context));
	}
	
	private class JoinListCallback extends JsonCallback<GroupBuyingBean>{
		public JoinListCallback(Context context) {
			super(context);
		}
		@Override
		public void parseJson(String content, List<GroupBuyingBean> items) {
			JSONObject obj = JSON.parseObject(content);
			// data.list is read as a single object, not an array, so each response adds exactly
			// one entry, which onItemsLoaded reads at index 0.
			GroupBuyingBean item = obj.getJSONObject("data").getObject("list", GroupBuyingBean.class);
			items.add(item);
		}
		@Override
		public void onItemsLoaded(List<GroupBuyingBean> items) {
			pageView.showContent();
			// 拿到数据后绑定到头部和列表
			groupBean = items.get(0);
			bindGroupDetail();
		}
		@Override
		public void onFinish() {
			if(NetworkUtils.isNetworkAvailable(context)){
				pageView.setState(2);
			}else{
				pageView.setState(3);
			}
		}
	}
	
	private void bindGroupDetail(){
		// A null bean switches the page to state 3 and binds nothing.
		if(groupBean == null){
			pageView.setState(3);
			return;
		}
		SmallImageLoaderHolder.getInstance(getActivity()).getImageLoader().a(iconView, groupBean.getImage1(), new GroupIconLoadListener(this));
		titleView.setText(groupBean.getProduct_name());
		priceView.setText(UiUtils.getFormattedString(R.string.groups_price, groupBean.getUnit_price()));
		marketPriceView.setText(UiUtils.getFormattedString(R.string.groups_market_price, groupBean.getOrg_price()));
		descriptionView.setText(groupBean.getDescription());
		// The count label changes only for a non-null join list, but the holder below still
		// receives the list, null included.
		if(groupBean.getJoin_list() != null){
			joinedText.setText(UiUtils.getFormattedString(R.string.group_join_has, String.valueOf(groupBean.getJoin_list().size())));
		}
		GroupJoinListHolder holder = new GroupJoinListHolder(context, joinContainer);
		holder.setData(groupBean.getJoin_list());
		// Each call adds another holder view to joinContainer, so binding twice stacks two lists.
		joinContainer.addView(holder.getItemView());
	}
	
	/**
	 * True while the share panel covers the content; set by ShareClickListener and
	 * ShareInfoCallback, and cleared by the dismiss listeners and GroupJoinBackHandler.
	 */
	boolean sharing = false;
}
