/*
 * Pairs the two push binding ids; the no-argument constructor leaves both null, and the
 * two-argument one sets both at once.
 */
package cn.evranor.fruituser.bean;

/**
 * The push binding ids; PrefStore keeps them as JSON.
 */
public class PushBaiduBean {

	private String userId;
	private String channelId;

	public PushBaiduBean() {
	}

	public PushBaiduBean(String userId, String channelId) {
		this.userId = userId;
		this.channelId = channelId;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
