/*
 * List row that shows a single picture: createItemView inflates the row layout and keeps its
 * ImageView, and bindData uses the bound Integer as a drawable resource id for that view's
 * background.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.utils.UiUtils;

public class NullImageHolder extends BaseViewHolder<Integer>{

	private ImageView imageView;
	
	public NullImageHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_null_imageview, parent);
		imageView = (ImageView) view.findViewById(R.id.iv_null_imageview);
		return view;
	}

	@Override
	public void bindData() {
		// getData() is unboxed here, so a null item throws NullPointerException, and the value
		// must be a valid resource id.
		imageView.setBackgroundResource(getData());
	}

}
