/*
 * Back-key check for GroupJoinFragment: while sharing, it clears the activity's top content,
 * resets sharing and returns false; otherwise it returns true.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.EnabledCheck;

class GroupJoinBackHandler implements EnabledCheck {
	final GroupJoinFragment owner;
	GroupJoinBackHandler(GroupJoinFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean isEnabled() {
		if(owner.sharing){
			owner.activity.clearContent();
			owner.sharing = false;
			return false;
		}
		return true;
	}
}
