/*
 * Lets the user edit an order remark, prefilled from the remarkExtraKey argument, and on the
 * host's right-hand confirm button broadcasts it under action remarkAction, then closes the
 * activity.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.ToastUtils;

public class OrderRemarkFragment extends BaseFragment {

	EditText remarkInput;

	/**
	 * Receivers must register for this action and read the remark from remarkExtraKey.
	 */
	public static String remarkAction = "BROADCASTREMARKKEY";
	public static String remarkExtraKey = "INTENTKEYREMARK";

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_shop_order_remark, container, false);
		remarkInput = (EditText) contentView
				.findViewById(R.id.et_shop_order_remark);
		return contentView;
	}

	@Override
	public void initViews() {
		String remark = getArgs().getString(remarkExtraKey);
		// An absent or empty remark leaves the input blank.
		if (!TextUtils.isEmpty(remark)) {
			remarkInput.setText(remark);
		}
		// The cast requires a SingleBackActivity host, which supplies the confirm button.
		SingleBackActivity activity = (SingleBackActivity) getActivity();
		activity.setRightText("确定", new SaveRemarkListener());
	}

	class SaveRemarkListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// 点击后将备注信息传递出去
			String remark = remarkInput.getText().toString();
			// An empty remark only shows a toast and keeps the screen open.
			if (TextUtils.isEmpty(remark)){
				ToastUtils.showShortToast("备注为空");
			}else {
				Intent intent = new Intent();
				intent.setAction(remarkAction);
				intent.putExtra(remarkExtraKey, remark);
				getActivity().sendBroadcast(intent);
				getActivity().finish();
			}
		}

	}

}
