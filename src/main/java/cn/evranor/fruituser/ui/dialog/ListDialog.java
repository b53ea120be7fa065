/*
 * Puts a ListView into CommonDialog's content frame and fills it once from getItems through a
 * one-line string adapter, so items are read only at construction; clicks reach whatever listener
 * is set later.
 */
package cn.evranor.fruituser.ui.dialog;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 列表对话框: 条目由子类的 getItems 给出, 点条目交给 setItemClickListener 设的监听器.
 */
public abstract class ListDialog extends CommonDialog {

	private ListView listView;

	public ListDialog(Context context, boolean cancelable) {
		super(context, cancelable);
		listView = new ListView(context);
		// getItems runs from this constructor, before the subclass's own fields are set.
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, getItems()));
		setView(listView);
	}

	/**
	 * Called during the ListDialog constructor, before subclass fields are set, so an override
	 * must not read them.
	 */
	public abstract String[] getItems();

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
