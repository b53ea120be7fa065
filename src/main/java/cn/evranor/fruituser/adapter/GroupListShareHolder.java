/*
 * Row in the group list that offers share and rules actions; bindData has nothing to fill. Clicks
 * on the share text, the rules text and the surrounding layout are forwarded to a ShareActions
 * callback supplied by the owner. The layout click goes through GroupListShareLayoutListener. Each
 * of the three clicks is ignored while no callback is set.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * @描述: 拼团列表-分享项
 */
public class GroupListShareHolder extends BaseViewHolder<GroupListShareBean> implements OnClickListener {

	@d(a = R.id.tv_group_share)
	TextView shareView;

	@d(a = R.id.tv_group_detail)
	TextView detailView;

	/**
	 * Set through setShareActions. It is package-visible so GroupListShareLayoutListener can read
	 * it at click time.
	 */
	ShareActions shareActions;

	/**
	 * Description:构造函数
	 * 
	 * @param context
	 * @param parent
	 */
	public GroupListShareHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_holder_grouplist_share, parent);
		// 触发整个区域
		RelativeLayout rlayout = (RelativeLayout) view.findViewById(R.id.rl_group_list_share);
		// 注入分享和规则
		f_2.a(this, view);
		shareView.setOnClickListener(this);
		detailView.setOnClickListener(this);
		rlayout.setOnClickListener(new GroupListShareLayoutListener(this));
		return view;
	}

	@Override
	public void bindData() {
	}

	/**
	 * Description:分享和规则点击回调
	 */
	public interface ShareActions {
		/**
		 * Receives the share text view itself, so the callee can work with that view.
		 */
		void onShareClick(View shareView);

		void onDetailClick();
		
		void onLayoutClick();
	}

	/**
	 * Description: 设置分享和规则点击回调
	 */
	public void setShareActions(ShareActions shareActions) {
		this.shareActions = shareActions;
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by view ID. The layout has its own listener, so only the share and
		// rules IDs arrive here.
		switch (v.getId()) {
		case R.id.tv_group_share:// 分享
			if (shareActions != null) {
				shareActions.onShareClick(shareView);
			}
			break;
		case R.id.tv_group_detail:// 规则
			if (shareActions != null) {
				shareActions.onDetailClick();
				// After notifying the callback, the rules click also opens a web page titled 返利说明.
				// No page opens while no callback is set.
				ActivityLauncher.startWebPage(context, "返利说明", "http://app.shop.example/rebate_rules.html", false);
			}
			break;
		}
	}

	// 获取shareView
	public View getShareView() {
		return shareView;
	}

}
