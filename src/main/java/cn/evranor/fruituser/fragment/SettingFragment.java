/*
 * Settings screen with four tappable entries. createContentView registers the fragment as click
 * listener on each entry, and onClick dispatches by view id. Feedback opens FeedBackActivity with
 * the id of the default feedback conversation, version update runs UpdateChecker, and about us
 * opens a web page. Exit account asks for confirmation through ExitAccountListener, or shows a
 * notice when no one is logged in. The host must be a SingleBackActivity because initViews casts
 * it.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.UpdateChecker;
import cn.evranor.fruituser.ui.FeedBackActivity;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**********************************************************************
 *
 * 文件名称: SettingFragment.java<br>
 *
 * 功能描述: 设置界面<br>
 *
 ***********************************************************************/
public class SettingFragment extends BaseFragment {

	@d(a = R.id.rl_setting_feedback)
	RelativeLayout feedbackLayout;

	@d(a = R.id.rl_setting_version_update)
	RelativeLayout versionUpdateLayout;

	@d(a = R.id.rl_setting_about_us)
	RelativeLayout aboutUsLayout;

	@d(a = R.id.tv_setting_exit_account)
	TextView exitAccountText;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
		f_2.a(this, view);
		versionUpdateLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		exitAccountText.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		return view;
	}

	@Override
	public void initViews() {
		((SingleBackActivity) getActivity()).applyTheme();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_setting_feedback:
				openFeedback();
				break;
			case R.id.rl_setting_version_update:
				UpdateChecker.getInstance().checkUpdate(getActivity(), true);
				break;
			case R.id.rl_setting_about_us:
				ActivityLauncher.startWebPage(context, UiUtils.getString2(R.string.my_setting_about_us), "http://www.fruitshop.example/maboutus.html", false);
				break;
			case R.id.tv_setting_exit_account:
				// Exit is offered only when PrefStore reports a login; the confirm dialog passes
				// ExitAccountListener, which clears the login and finishes the activity.
				if (PrefStore.getInstance().hasLogin()) {
					DialogUtils.showDialog(getActivity(), "温馨提示", "退出账户", "确定", "取消", true, new ExitAccountListener(this));
				} else {
					// Not logged in: a notice with a single button label and no callback.
					DialogUtils.showDialog(context, "温馨提示", "请先登录", "知道了", null, true, null);
				}
				break;
		}
	}

	private void openFeedback() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), FeedBackActivity.class);
		// The conversation id comes from the feedback agent's default conversation and is passed
		// to FeedBackActivity under the extra key "conversation_id".
		FeedbackAgent agent = new FeedbackAgent(getActivity());
		Conversation defaultConversation = agent.getDefaultConversation();
		String conversationId = defaultConversation.getId();
		intent.putExtra("conversation_id", conversationId);
		context.startActivity(intent);
	}

}
