/*
 * Header view for a cart row: createItemView inflates it and loads category names from an array
 * resource, and bindClassify fills in the category name, its badge background and an optional
 * promotion label by index. bindData is empty, so callers use bindClassify instead.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ShopcarClassifyHolder extends BaseViewHolder<String>{

	@d(a = R.id.tv_shopcar_product_classify)
	TextView classifyView;
	@d(a = R.id.tv_shopcar_product_activity)
	TextView activityView;
	private String[] classifyNames;
	/**
	 * There are four badges, and bindClassify indexes both this array and classifyNames with the
	 * same value, so the index must be 0 to 3 and within the names array.
	 */
	private int[] classifyIcons = new int[]{R.drawable.voucher_quan,
			R.drawable.voucher_li, R.drawable.voucher_xin,
			R.drawable.voucher_led};
	
	public ShopcarClassifyHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_shopcar_product_classify, parent);
		f_2.a(this, view);
		classifyNames = UiUtils.getStringArray2(R.array.home_menu);
		return view;
	}

	@Override
	public void bindData() {
		
	}
/*	 1第二件半价
	 2限时抢购*/
	public void bindClassify(int index,String activity){
		classifyView.setText(classifyNames[index]);
		// An empty or null label hides the activity view with GONE, so it takes no space.
		if(TextUtils.isEmpty(activity)){
			activityView.setVisibility(View.GONE);
		}else{
			activityView.setVisibility(View.VISIBLE);
			activityView.setText(activity);
		}
		classifyView.setBackgroundResource(classifyIcons[index]);
	}
}
