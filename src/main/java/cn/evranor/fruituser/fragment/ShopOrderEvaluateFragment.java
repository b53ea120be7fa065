/*
 * Shows three rating bars (quality, service, delivery) and a text box, and posts them as one
 * evaluation for a shop. Ratings are capped at 5, and each bar gets its own change listener. A
 * post is refused when all three ratings are zero. On success it broadcasts refresh actions to the
 * order detail and order list screens and then closes the activity.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.http.ApiClient;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.viewlib.core.ViewInjector;
import com.viewlib.core.view.annotation.ViewInject;

public class ShopOrderEvaluateFragment extends BaseFragment {

	@ViewInject(R.id.rb_evaluate_1)
	RatingBar qualityRating;
	@ViewInject(R.id.rb_evaluate_2)
	RatingBar serviceRating;
	@ViewInject(R.id.rb_evaluate_3)
	RatingBar deliveryRating;
	@ViewInject(R.id.tv_rb_evaluate_1)
	TextView qualityText;
	@ViewInject(R.id.tv_rb_evaluate_2)
	TextView serviceText;
	@ViewInject(R.id.tv_rb_evaluate_3)
	TextView deliveryText;
	@ViewInject(R.id.et_evaluate_txt)
	EditText contentEdit;
	@ViewInject(R.id.tv_evaluate_post)
	TextView postView;

	public static String BUNDLE_KEY_SHOP_ID_EVALUATE = "bundleshopkeyidevaluate";

	private String shopId;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container)
	{
		View view = ResourceUtils.inflate(R.layout.fragment_shop_order_evaluate);
		ViewInjector.inject(this, view);
		return view;
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.tv_evaluate_post:
				// A single non-zero rating is enough to allow the post.
				if (qualityRating.getProgress() == 0
						&& serviceRating.getProgress() == 0
						&& deliveryRating.getProgress() == 0)
				{
					ToastUtils.show("还没有评价");
					return;
				}
				showLoading();
				// Ratings are sent as decimal strings, for example "4". shopId stays null if no
				// argument bundle was given.
				ApiClient.postEvaluate(shopId,
						new StringBuilder(qualityRating.getProgress() + "").toString(),
						new StringBuilder(serviceRating.getProgress() + "").toString(),
						new StringBuilder(deliveryRating.getProgress() + "").toString(),
						contentEdit.getText().toString(),
						new EvaluateCallback());
				break;
		}
	}

	private class EvaluateCallback extends ApiCallback<String>
	{

		/**
		 * The broadcasts go out before finish() so the order screens can update their state.
		 */
		@Override
		public void onSuccess()
		{
			// 更新订单状态
			BroadcastUtils.sendBroadcast(getActivity(),
					OrderDetailStateOneFragment.BROADCAST_KEY_REFRESH_STATE);
			BroadcastUtils.sendBroadcast(getActivity(),
					OrderFragment.ACTION_ORDER_LIST_REFRESH);

			hideLoading();
			getActivity().finish();
		}

		/**
		 * On failure only the loading indicator is removed. The user stays on the page and can try
		 * again.
		 */
		@Override
		public void onFailure()
		{
			hideLoading();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (getArgumentBundle() != null)
		{
			shopId = getArgumentBundle().getString(BUNDLE_KEY_SHOP_ID_EVALUATE);
		}
		initData();
	}

	@Override
	protected void initData()
	{
		postView.setOnClickListener(this);
		// Caps each bar's progress at 5, which matches levels 1 to 5 in setRatingText.
		qualityRating.setMax(5);
		serviceRating.setMax(5);
		deliveryRating.setMax(5);

		qualityRating.setOnRatingBarChangeListener(new QualityRatingListener(this));
		serviceRating.setOnRatingBarChangeListener(new ServiceRatingListener(this));
		deliveryRating.setOnRatingBarChangeListener(new DeliveryRatingListener(this));
	}

	/**
	 * Any level outside 1 to 5, such as 0, leaves the current label unchanged.
	 */
	private void setRatingText(TextView textView, int level)
	{
		switch (level)
		{
			case 1:
				textView.setText("很差");
				break;
			case 2:
				textView.setText("一般");
				break;
			case 3:
				textView.setText("好");
				break;
			case 4:
				textView.setText("很好");
				break;
			case 5:
				textView.setText("非常好");
				break;
		}
	}

}
