package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

/**
 * Stand-in for Umeng feedback's FeedbackAgent: the device's default conversation, whose id is made
 * on first use and kept in the shared preferences "umeng_feedback" (where
 * {@link com.umeng.fb.fragment.FeedbackFragment} keeps its messages; there is no feedback server
 * here).
 */
public class FeedbackAgent {

	public static final String PREFS = "umeng_feedback";

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("default_conversation", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("default_conversation", id).commit();
		}
		return new Conversation(id);
	}
}
