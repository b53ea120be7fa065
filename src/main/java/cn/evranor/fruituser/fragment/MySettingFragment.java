/*
 * Settings screen with four rows, all routed to this fragment's onClick, which dispatches on the
 * clicked view id. The targets are feedback, an update check, an about web page and a logout
 * confirmation.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.app.AppConfig;
import cn.evranor.fruituser.app.UserManager;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog;
import cn.evranor.fruituser.utils.PageNavigator;

import com.b.a.f_2;
import com.b.a.h.a.d;
import com.umeng.fb.FeedbackAgent;

public class MySettingFragment extends BaseFragment {
	@d(a = R.id.rl_setting_feedback)
	RelativeLayout feedbackLayout;
	@d(a = R.id.rl_setting_version_update)
	RelativeLayout versionUpdateLayout;
	@d(a = R.id.rl_setting_about_us)
	RelativeLayout aboutUsLayout;
	@d(a = R.id.tv_setting_exit_account)
	TextView exitAccountView;
	
	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
		f_2.a(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}
	
	@Override
	protected void initData() {
		// Registering here depends on the fields being set in createContentView, which runs before
		// onViewCreated calls initData.
		versionUpdateLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		exitAccountView.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_setting_feedback:
			openFeedback();
			break;
		case R.id.rl_setting_version_update:
			AppConfig.getInstance().checkUpdate(getActivity(),true);
			break;
		case R.id.rl_setting_about_us:
			PageNavigator.openWebPage(getActivity(), "http://www.company.example/maboutus.html",false);
			break;
		case R.id.tv_setting_exit_account:
			// The logout confirmation is offered only to a logged-in user; for anyone else the tap
			// does nothing.
			if(UserManager.getInstance(getActivity()).isLoggedIn()){
				ConfirmDialog.show(getActivity(), "温馨提示", "退出账户", "确定", "取消", true, new ExitAccountDialogListener(this));
			}
			break;
		}
	}
	
	private void openFeedback(){
	    // A new feedback agent is built on every tap, given a welcome message and then used to
	    // open the feedback screen.
	    FeedbackAgent agent = new FeedbackAgent(getActivity());
	    agent.setWelcomeInfo("你好，我是水果1号");
	    agent.startFeedbackActivity();
	}
}
