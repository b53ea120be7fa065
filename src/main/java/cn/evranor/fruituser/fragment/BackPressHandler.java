/*
 * Back-key check for GroupBuyingListFragment: while its share view is shown, it removes that view,
 * clears shareShown and returns false; otherwise it returns true.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.EnabledCheck;

class BackPressHandler implements EnabledCheck {
	final GroupBuyingListFragment owner;
	BackPressHandler(GroupBuyingListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public boolean isEnabled() {
		if(owner.shareShown) {
			owner.shareShown = false;
			owner.activity.removeContentView();
			return false;
		}else{
			return true;
		}
	}
}
