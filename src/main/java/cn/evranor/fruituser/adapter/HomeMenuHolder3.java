/*
 * Menu row with a text label and an icon. bindData writes the String data as the label and
 * attaches a HomeMenuClickListener to the layout, which calls the ActionCallback given to
 * setListener. The icon is set separately through setMenuIconResource.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * @描述: 首页菜单
 */
@Deprecated
public class HomeMenuHolder3 extends BaseViewHolder<String> {
	@d(a = R.id.rl_home2_menu)
	RelativeLayout menuLayout;

	@d(a = R.id.tv_home2_menu)
	TextView menuText;

	@d(a = R.id.iv_home2_menu)
	ImageView menuIcon;

	/**
	 * Read only when a click happens, so it may be set before or after bindData.
	 */
	ActionCallback listener;

	/**
	 * Description:构造函数
	 * 
	 * @param context
	 * @param parent
	 */
	public HomeMenuHolder3(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_home2_menu, parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		// 设置文本
		menuText.setText(getData());
		menuLayout.setOnClickListener(new HomeMenuClickListener(this));
	}

	/**
	 * Writes straight into menuIcon; the icon does not depend on the bound data.
	 */
	public void setMenuIconResource(int resId) {
		menuIcon.setImageResource(resId);

	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
}
