/*
 * Lets the user edit an order remark. The field is prefilled from the INTENT_KEY_REMARK argument,
 * and the "确定" right button of SingleBackActivity is set to a listener built with this fragment.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.ui.SingleBackActivity;

public class ShopOrderRemarkFragment extends BaseFragment {

    EditText remarkEdit;

    public static String INTENT_KEY_REMARK = "INTENTKEYREMARK";

    public static String BROADCAST_KEY_REMARK = "BROADCASTREMARKKEY";

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_order_remark, container, false);
        remarkEdit = (EditText) view.findViewById(R.id.et_shop_order_remark);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes an argument bundle is present. A null or empty remark leaves the field blank.
        String text = getArgumentBundle().getString(INTENT_KEY_REMARK);
        if (!TextUtils.isEmpty(text)) {
            remarkEdit.setText(text);
        }
        initData();
    }

    @Override
    protected void initData() {
        ((SingleBackActivity) getActivity()).setRightButton("确定",
                new RemarkTitleClickListener(this));
    }

}
