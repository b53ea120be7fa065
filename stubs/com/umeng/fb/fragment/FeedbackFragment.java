package com.umeng.fb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;

/**
 * Stand-in for Umeng feedback's FeedbackFragment: a support Fragment showing the messages of one
 * conversation, a text field and a send button; a message sent is added to the conversation, kept
 * in the shared preferences {@link FeedbackAgent#PREFS} under "conversation_" + its id.
 */
public class FeedbackFragment extends Fragment {

	private static final String CONVERSATION_ID = "conversation_id";

	private TextView messagesView;

	public static FeedbackFragment newInstance(String conversationId) {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle args = new Bundle();
		args.putString(CONVERSATION_ID, conversationId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		messagesView = new TextView(context);
		layout.addView(messagesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		final EditText input = new EditText(context);
		input.setHint("请输入您的反馈意见");
		layout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					String messages = messages();
					// Messages are joined with newlines and kept only on the device. Umeng's
					// FeedbackFragment sends each reply to its feedback server and shows the
					// developer's answers, which never appear here.
					prefs().edit().putString(key(), messages.length() == 0 ? text : messages + "\n" + text).commit();
					input.setText("");
					refresh();
				}
			}
		});
		layout.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		refresh();
		return layout;
	}

	/** Shows the conversation's messages again. */
	public void refresh() {
		if (messagesView != null) {
			messagesView.setText(messages());
		}
	}

	private SharedPreferences prefs() {
		return getActivity().getSharedPreferences(FeedbackAgent.PREFS, Context.MODE_PRIVATE);
	}

	private String key() {
		return "conversation_" + getArguments().getString(CONVERSATION_ID);
	}

	private String messages() {
		return prefs().getString(key(), "");
	}
}
