package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.EnabledCheck;

/**
 * Back handler for the detail page.
 */
class BackPressHandler2 implements EnabledCheck {

	final GroupBuyingDetailFragment fragment;
	
	BackPressHandler2(GroupBuyingDetailFragment f){
		fragment = f;
	}
	
	// Closes an open share panel first; true only when nothing was closed
	@Override
	public boolean isEnabled() {
		if (fragment.sharing) {
			fragment.activity.clearContent();
			fragment.sharing = false;
		} else {
			return true;
		}
		return false;
	}

}
