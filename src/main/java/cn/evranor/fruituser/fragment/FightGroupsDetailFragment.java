/*
 * Shows one group-buy product and lets the user check a group or start one. onViewCreated reads
 * the group id from the arguments, and initData requests the detail. GroupsDetailCallback maps the
 * response to a single bean, stores it in groups and calls bindData to fill the views. The begin
 * button uses that stored bean, sending a logged-in user to the submit page and anyone else to
 * login.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.constant.PageTarget;
import cn.evranor.fruituser.bean.FightGroupsBean;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.manager.ImageLoader;
import cn.evranor.fruituser.manager.UserManager;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class FightGroupsDetailFragment extends BaseFragment{

    /**
     * Argument key for the group id this fragment loads; onClick reuses the same key to pass the
     * product id to the submit page.
     */
    static public String fightGroupsIdBundleKey = "fightgroupsidbundlekey";

    @d(a = R.id.iv_groups_detail_icon)
    ImageView iconView;
    @d(a = R.id.tv_groups_detail_title)
    TextView titleView;
    @d(a = R.id.tv_groups_detail_limit)
    TextView limitView;
    @d(a = R.id.tv_groups_detail_price)
    TextView priceView;
    @d(a = R.id.tv_groups_detail_market_price)
    TextView marketPriceView;
    @d(a = R.id.tv_groups_detail_des)
    TextView descriptionView;
    @d(a = R.id.tv_groups_detail_ck)
    TextView checkButton;
    @d(a = R.id.tv_groups_detail_begain)
    TextView beginButton;


    /**
     * Read from the arguments in onViewCreated and sent with the detail request; it stays null if
     * the argument is absent.
     */
    private String groupsId;
    /**
     * Null until a detail load succeeds; while it is null the begin button does nothing.
     */
    private FightGroupsBean groups;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootLayout) {
        View contentView = inflater.inflate(R.layout.fragment_groups_detail, rootLayout, false);
        f_2.a(this, contentView);

        checkButton.setOnClickListener(this);
        beginButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        groupsId = getArgumentBundle().getString(fightGroupsIdBundleKey);

        initData();
    }

    @Override
    protected void initData() {
        showLoading();

        // GroupsDetailCallback hides the loading indicator again in both onSuccess and onError.
        ApiClient.getGroupsDetail(groupsId, new GroupsDetailCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_groups_detail_ck:

                // The check button does not depend on loaded detail, so it sends its request even
                // before groups is set.
                ApiClient.checkGroups(new GroupsBuyCallback(this));
                break;
            case R.id.tv_groups_detail_begain:

                if(groups != null){
                    // Login is checked at tap time, so a user who logs in and comes back can tap
                    // again to reach the submit page.
                    if(UserManager.getInstance(getActivity()).isLogin()){

                        Bundle bundle = new Bundle();
                        // The product id goes under the bundle key here, not groupsId.
                        bundle.putString(fightGroupsIdBundleKey,groups.getProduct_id());
                        PageNavigator.start(getActivity(), PageTarget.FIGHT_GROUPS_SUBMIT, bundle);
                    }
                    else{
                        PageNavigator.start(getActivity(), PageTarget.LOGIN, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void bindData(){
        if(groups != null){
            //加载图片
            ImageLoader.getInstance(getActivity()).getLoader().a(iconView,groups.getImage1(),new GroupsDetailImageListener(this));

            titleView.setText(groups.getProduct_name());

            // Group size, price and original price are formatted through string resources, with
            // the raw string values as format arguments.
            limitView.setText(ResourceUtils.getString(R.string.groups_limit,groups.getGroup_limit()));
            priceView.setText(ResourceUtils.getString(R.string.groups_price,groups.getUnit_price()));
            marketPriceView.setText(ResourceUtils.getString(R.string.groups_market_price,groups.getOrg_price()));

            descriptionView.setText(groups.getDescription());
        }
    }


    private class GroupsDetailCallback extends ApiCallback<FightGroupsBean>{

        @Override
        public void parseResponse(String response, List<FightGroupsBean> list) {
            // The response holds one object under data; it is mapped to a bean and added as the
            // list's only element.
            JSONObject object = JSON.parseObject(response);
            list.add(object.getObject("data",FightGroupsBean.class));
        }

        @Override
        public void onSuccess(List<FightGroupsBean> data) {
            hideLoading();
            // Index 0 is the element added by parseResponse; bindData checks it for null before
            // using it.
            groups = data.get(0);

            bindData();
        }

        @Override
        public void onError() {
            // On failure, groups keeps its previous value and the views keep whatever they showed
            // before.
            hideLoading();

        }
    }
}
