/*
 * Lists the available group-buy products. initData shows loading and requests the list, and
 * GroupsLoadCallback maps each element of data.list to a bean. On success the list is stored and
 * bindData either shows an empty message or sets a new FightGroupsAdapter on the ListView. On
 * failure with nothing loaded yet, the empty area shows an error that reruns initData when tapped.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsBean;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class FightGroupsFragment extends BaseFragment{


    @d(a = R.id.lv_groups)
    ListView listView;

    @d(a = R.id.ll_groups_null)
    LinearLayout emptyLayout;
    @d(a = R.id.tv_groups_null)
    TextView emptyText;

    private List<FightGroupsBean> groups;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootLayout) {
        View contentView = inflater.inflate(R.layout.fragment_groups, rootLayout, false);
        f_2.a(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        showLoading();
        ApiClient.getGroupsList(new GroupsLoadCallback());
    }
    /**
     * Hides loading, then shows the empty message for an empty list. Any other result, including a
     * null list, hides the empty layout and hands the list to a new adapter.
     */
    private void bindData(){

        hideLoading();
        if(groups != null && groups.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("没有拼团商品");
            // Clearing the listener here, and in the else branch, switches off the retry tap that
            // onError may have set.
            emptyText.setOnClickListener(null);
        }
        else{
            emptyLayout.setVisibility(View.GONE);
            emptyText.setText("");
            emptyText.setOnClickListener(null);

            FightGroupsAdapter adapter = new FightGroupsAdapter(this,groups);
            listView.setAdapter(adapter);
        }

    }

    class GroupsLoadCallback extends ApiCallback<FightGroupsBean>{

        @Override
        public void parseResponse(String response, List<FightGroupsBean> list) {

            JSONObject object = JSON.parseObject(response);
            // Items come from the array at data.list and are added in array order.
            JSONArray productCategoryArray = object.getJSONObject("data").getJSONArray("list");

            for(int i = 0; i < productCategoryArray.size(); ++i) {
                list.add(productCategoryArray.getObject(i, FightGroupsBean.class));
            }
        }

        @Override
        public void onSuccess(List<FightGroupsBean> data) {
            groups = data;

            bindData();
        }

        @Override
        public void onError() {
            hideLoading();
            // If an earlier load already filled the list, the list stays on screen and no error is
            // shown.
            if(groups != null && groups.size() > 0){

                emptyLayout.setVisibility(View.GONE);
                emptyText.setText("");
                emptyText.setOnClickListener(null);

                return;
            }

            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("加载数据失败，点击重新加载");
            // Tapping the message reruns initData, which shows loading again and sends a fresh
            // request with a new callback.
            emptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        }
    }
}
