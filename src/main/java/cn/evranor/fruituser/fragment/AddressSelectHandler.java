/*
 * Switches AddressSelectFragment between its loading panel and its result list. Message 222 shows
 * loading, and message 111 shows the list and refreshes its data. It uses the looper of the thread
 * that creates the fragment.
 */
package cn.evranor.fruituser.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AddressSelectHandler extends Handler {
    final AddressSelectFragment fragment;

    AddressSelectHandler(AddressSelectFragment addressselectfragment) {
        super();
      this.fragment = addressselectfragment;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 111: 
            fragment.resultList.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
            // The first result builds the adapter over tips; later results only notify it that
            // items were added.
            if(fragment.adapter == null)
            {
                fragment.initAdapter();
                return;
            } else
            {
                fragment.adapter.notifyDataSetChanged();
                return;
            }

        case 222: 
            fragment.showLoading2();
            return;
        }
    }
}
