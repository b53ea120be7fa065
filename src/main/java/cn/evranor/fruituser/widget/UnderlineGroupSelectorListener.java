/*
 * Moves the highlight within an UnderlineTextViewGroup: it selects the new view and reports it,
 * deselects the old one, then saves the new index.
 */
package cn.evranor.fruituser.widget;

import cn.evranor.fruituser.listener.PositionCallback;

class UnderlineGroupSelectorListener implements PositionCallback {
	final UnderlineTextViewGroup group;

	UnderlineGroupSelectorListener(UnderlineTextViewGroup group) {
		this.group = group;
	}

	@Override
	public void onPosition(int position) {
		// 设置当前选中
		if (group.textViews.size() > position) {
			((UnderlineTextView) group.textViews.get(position)).setSelectedState(true);

			// Out-of-range positions skip both selection and this notification, yet still
			// overwrite selectedPosition.
			if (group.positionListener != null) {// 调用接口
				group.positionListener.onPosition(position);
			}
		}

		// 设置同级之前不选中
		if (group.textViews.size() > group.selectedPosition) {
			((UnderlineTextView) group.textViews.get(group.selectedPosition)).setSelectedState(false);
		}

		// 保存当前位置
		group.selectedPosition = position;
	}
}
