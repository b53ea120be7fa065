/*
 * Passes input tips from the search request to AddressSelectFragment.showTips, reaching the
 * fragment through the watcher; the status argument is not read.
 */
package cn.evranor.fruituser.fragment;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

class TipsListener2 implements Inputtips.InputtipsListener {
    final SearchTextWatcher2 watcher;

    TipsListener2(SearchTextWatcher2 addresschangewatcher) {
        watcher = addresschangewatcher;
    }

    public void onGetInputtips(List result, int i)
    {
        watcher.fragment.showTips(result);
    }
}
