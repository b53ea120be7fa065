/*
 * Opens the home menu for a clicked item, labelled by the CategoryFragment's selected tab. Tabs 0
 * to 3 each have a fixed label, and any other tab ignores the click.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.utils.ActivityLauncher;

class ShopTypeItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment adapter;

    private final int position;
    /**
     * This position is fixed when the listener is built and is separate from the click position
     * passed to onItemClick.
     */
    ShopTypeItemClickListener(CategoryFragment adapter, int position){this.adapter = adapter;this.position = position;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(adapter.selectedTab){
            case 0://鲜果
                // Both indexes are shifted to start at 1. For example, with tab 1, a listener
                // built for position 2 and a click on row 0, the call receives 3, the tab 1 label
                // and 1.
                ActivityLauncher.startHomeMenuWithIndex(adapter.context, this.position+1, "鲜果", position + 1);
                break;
            case 1://超市
                ActivityLauncher.startHomeMenuWithIndex(adapter.context, this.position+1, "超市", position + 1);
                break;
            case 2://代购
                ActivityLauncher.startHomeMenuWithIndex(adapter.context, this.position+1, "代购", position + 1);
                break;
            case 3://饮品
                ActivityLauncher.startHomeMenuWithIndex(adapter.context, this.position+1, "饮品", position + 1);
                break;
            default:
                break;
        }
	}

}
