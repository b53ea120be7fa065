package com.umeng.fb.model;

/**
 * Stand-in for Umeng feedback's Conversation: one feedback thread, known by its id.
 */
public class Conversation {

	private final String id;

	public Conversation(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
