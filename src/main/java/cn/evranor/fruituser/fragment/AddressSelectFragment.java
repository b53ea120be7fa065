/*
 * An address search screen. Each text change requests input tips, and showTips clears the earlier
 * results and starts one geocode per tip. Each successful geocode adds an AddressBean to tips and
 * posts message 111 to AddressSelectHandler, which shows the list and creates or refreshes the
 * adapter. Tapping a result sends it to AddressEditFragment on ACTION_SELECT_ADDRESS and closes
 * the screen. The tips list is shared by this fragment, GeocodeListener2 and the adapter.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.ui.SingleBackActivity;

import com.amap.api.services.help.Tip;
import com.b.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectFragment extends BaseFragment {

    //返回数据的关键字
    public static String KEY_BUNDLE = "INTENT_KEY_BUNDLE_ADDRESS";
    /**
     * Key inside the KEY_BUNDLE bundle under which the picked AddressBean is stored.
     */
    public static String KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";

    @com.b.a.h.a.d(a = R.id.et_address_selector)
    EditText searchEdit;
    @com.b.a.h.a.d(a = R.id.lv_address_selector)
    ListView resultList;

    @com.b.a.h.a.d(a = R.id.ll_loading_address_selector)
    LinearLayout loadingLayout;


    //通过查询得到的结果
    List<AddressBean> tips;

    /**
     * Stays null until the first geocode result, when initAdapter creates it over tips.
     */
    BaseListAdapter<AddressBean> adapter;


    //handler
    Handler handler = new AddressSelectHandler(this);


    @Override
    public View createContentView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_my_address_select, viewgroup, false);
        f_2.a(this, view);
        return view;
    }

    public void initViews()
    {


        //默认风格
        ((SingleBackActivity)getActivity()).applyTheme();


        //输入查询
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
    }


    void showTips(List<Tip> result) {

        // The same list object is cleared rather than replaced, so an adapter built earlier over
        // tips still points at the list that GeocodeListener2 fills.
        if(tips == null) {
            tips = new ArrayList<>();
        } else {
            tips.clear();
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The loading panel shows only when there is at least one tip; an empty result leaves the
        // list cleared and nothing is geocoded.
        if(result.size() > 0) {

            //显示loading
            handler.sendEmptyMessage(222);
        }

        for(int i = 0; i < result.size(); i++) {
            Tip tip = result.get(i);

            // The query is the tip's district followed by its name, limited by the tip's adcode;
            // results are added in the order callbacks arrive, not in tip order.
            MapHelper.geocodeAddress(getActivity(), tip.getDistrict() + tip.getName(), tip.getAdcode(), new GeocodeListener2(this,tip));
        }
    }

    final void initAdapter() {
        // Reached only from AddressSelectHandler on the first 111 message, when tips has already
        // been created by showTips.
        adapter = new SelectAdapter(this, tips);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new SelectItemClickListener(this));
    }

    final void showLoading2() {
        resultList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 拾取一个地址
     */
    void returnAddress(AddressBean address) {
        //返回收货地址
        Intent intent = new Intent();
        intent.setAction(AddressEditFragment.ACTION_SELECT_ADDRESS);
        // Restricting the intent to this app's package means only this app's receivers get the
        // address.
        intent.setPackage(getActivity().getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ADDRESS, address);
        intent.putExtra(KEY_BUNDLE, bundle);

        getActivity().sendBroadcast(intent);
        // Closing the picker returns to the edit form that launched it.
        getActivity().finish();
    }

}
