/*
 * Collects a shop review from three rating bars capped at 5, a text comment and a post button.
 * Each bar's listener turns its integer progress into a word on the matching label through
 * setRatingLabel. On post, a review with all bars at zero is refused with a toast. Otherwise the
 * three progress values and the comment go to submitEvaluation for the shop id from the fragment
 * arguments, and EvaluatePostCallback closes the page.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 商家评价 UI
 */
public class ShopEvaluateFragment2 extends BaseFragment {
	
	@d(a=R.id.rb_evaluate_1) RatingBar ratingBar1;
	@d(a=R.id.rb_evaluate_2) RatingBar ratingBar2;
	@d(a=R.id.rb_evaluate_3) RatingBar ratingBar3;
	
	@d(a=R.id.tv_rb_evaluate_1) TextView ratingLabel1;
	@d(a=R.id.tv_rb_evaluate_2) TextView ratingLabel2;
	@d(a=R.id.tv_rb_evaluate_3) TextView ratingLabel3;
	
	@d(a=R.id.et_evaluate_txt) EditText commentInput;
	@d(a=R.id.tv_evaluate_post) TextView postButton;
	
	/** 店铺id参数键 */
	public static String shopIdKey = "bundleshopkeyidevaluate";
	
    /**
     * Stays null when the fragment has no arguments, and is still sent with the evaluation.
     */
    private String shopId;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = UiUtils.inflate(context, R.layout.fragment_shop_order_evaluate, container);
		f_2.a(this, view);
		
		return view;
	}

	@Override
	public void initViews() {
		// The shop id is read from the arguments under shopIdKey.
		if (getArgs() != null) {
		    shopId = getArgs().getString(shopIdKey);
        }
		
		// 点击事件
		postButton.setOnClickListener(this);
		
		// 初始化评分
		ratingBar1.setMax(5);
		// A max of 5 keeps progress within 0 to 5, the range that setRatingLabel covers.
		ratingBar2.setMax(5);
		ratingBar3.setMax(5);
		
		// 动态赋值评分等级
		ratingBar1.setOnRatingBarChangeListener(new FirstRatingListener(this));
		ratingBar2.setOnRatingBarChangeListener(new SecondRatingListener(this));
		ratingBar3.setOnRatingBarChangeListener(new ThirdRatingListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_evaluate_post:
			// At least one bar must be nonzero: 0, 0, 3 is accepted, while 0, 0, 0 shows 还没有评价.
			if (ratingBar1.getProgress() == 0 && ratingBar2.getProgress() == 0 && ratingBar3.getProgress() == 0) {
				ToastUtils.showShortToast("还没有评价");
			} else {
				showLoading();
				// Ratings are sent as decimal strings of progress, such as "4".
				ShopApi.submitEvaluation(shopId, String.valueOf(ratingBar1.getProgress()), String.valueOf(ratingBar2.getProgress()),
						String.valueOf(ratingBar3.getProgress()), commentInput.getText().toString(), new EvaluatePostCallback(context));
			}
			break;
		}
	}
	
	/**
	 * 提交评价回调 
	 */
	private class EvaluatePostCallback extends JsonCallback<String> {

		public EvaluatePostCallback(Context context) {
			super(context);
		}

		@Override
		public void onStart() {
			// Hides loading, then broadcasts a MyOrderContentFragment refresh unless the activity
			// stack holds exactly three entries. It then calls finishRecent(1) and finishes the
			// host activity.
			hideLoading();
			// 刷新订单数据
			if (ActivityStack.getInstance().getStack().size() != 3) {
				BroadcastUtils.sendBroadcastAction(context, MyOrderContentFragment.orderRefreshAction);
			}
			// 退出评价页面
			ActivityStack.getInstance().finishRecent(1);
			getActivity().finish();
		}

		@Override
		public void onFinish() {
			hideLoading();
		}
	}
	
	/**
	 * 设置评级标签 
	 */
	final void setRatingLabel(TextView label, int progress) {
		// Maps 0 to an empty label and 1 to 5 to rising words; any other value leaves the label
		// unchanged.
		switch (progress) {
		case 0:
			label.setText("");
			break;
		case 1:
			label.setText("很差");
			break;
		case 2:
			label.setText("一般");
			break;
		case 3:
			label.setText("好");
			break;
		case 4:
			label.setText("很好");
			break;
		case 5:
			label.setText("非常好");
			break;
		}
	}
}
