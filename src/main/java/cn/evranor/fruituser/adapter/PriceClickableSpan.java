/*
 * Span that paints price text in a fixed colour; its click handler does nothing.
 */
package cn.evranor.fruituser.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PriceClickableSpan extends ClickableSpan {
    final FightGroupsOrderHolder holder;

	/**
	 * Description:构造函数
	 */
	PriceClickableSpan(FightGroupsOrderHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The colour is a fully opaque ARGB value (alpha FF).
		ds.setColor(0xFFFC3342);
	}
}
