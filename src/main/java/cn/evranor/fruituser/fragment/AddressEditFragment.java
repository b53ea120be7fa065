/*
 * A form for creating or editing a delivery address. When an AddressBean arrives in the arguments,
 * its fields fill the inputs and the delete link is shown; otherwise the form starts empty and the
 * delete link is hidden. Tapping the area text opens the address picker, and its choice comes back
 * as a broadcast that SelectedAddressReceiver stores in selectedAddress. SaveAddressClickListener
 * and DeleteConfirmListener read this fragment's fields and call the shop API with SubmitCallback
 * or DeleteCallback. Both callbacks end in finishWithResult. initViews runs after
 * createContentView, because fillForm writes to the views set up there.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;

public class AddressEditFragment extends BaseFragment {

    //传入数据的关键字
    public static String KEY_ADDRESS_BUNDLE = "bundlekeyaddress";

    //返回地址选择
    public static String ACTION_SELECT_ADDRESS = "broadcastkeyselectaddress";

    //保存传入的地址
    AddressBean address;

    //filed状态
    //结果 名称 所属区域
    // 　地址（详细地址）
    // 手机号码、默认标志
    boolean addressSelected = false;//是否选择过地址。
    @com.b.a.h.a.d(a = R.id.et_new_address_name)
    EditText nameEdit;
    @com.b.a.h.a.d(a = R.id.tv_new_address_town)
    TextView townText;
    @com.b.a.h.a.d(a = R.id.et_new_address_address)
    EditText addressEdit;
    @com.b.a.h.a.d(a = R.id.et_new_address_phone)
    EditText phoneEdit;
    @com.b.a.h.a.d(a = R.id.rb_new_address_ismain)
    RadioButton defaultCheck;
    @com.b.a.h.a.d(a = R.id.tv_new_address_delect)
    TextView deleteText;

    //接受选择地址数据
    private SelectedAddressReceiver selectedAddressReceiver;
    /**
     * The picker's result, set only by SelectedAddressReceiver; on save it supplies province, city
     * and coordinates whenever addressSelected is true.
     */
    AddressBean selectedAddress;


    /**
     * 1 marks the address as the default and 0 does not; SaveAddressClickListener sends it to the
     * server as the string "1" or "0".
     */
    int defaultFlag = 0;




    @Override
    public View createContentView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_my_address_new, viewgroup, false);
        f_2.a(this, view);

        // The fragment itself handles these clicks, and onClick tells them apart by view id.
        townText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        defaultCheck.setOnClickListener(this);        return view;
    }

    public void onClick(View v)
    {
        switch (v.getId()) {
            default:
                break;

            case R.id.tv_new_address_town:
                // The picker gives no return value; its choice arrives later through the
                // ACTION_SELECT_ADDRESS broadcast.
                ActivityLauncher.startSingleBack(context, PageRoute.MY_ADDRESS_SELECT, null);
                break;

            case R.id.rb_new_address_ismain:
                toggleDefault();
                break;

            case R.id.tv_new_address_delect:
                // Deletion starts only from DeleteConfirmListener.onConfirm, after the user
                // accepts this dialog.
                DialogUtils.showDialog(getActivity(), "温馨提示", "删除地址？", "确定", "取消", true, new DeleteConfirmListener(this));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in initViews on the same activity.
        getActivity().unregisterReceiver(selectedAddressReceiver);
    }

    public void initViews()
    {

       //读取数据
        if(getArgs() != null) {
            // When present, fillForm fills the inputs from it, and both save and delete send its
            // id.
            address = (AddressBean) getArgs().getSerializable(KEY_ADDRESS_BUNDLE);
        }


        //风格
        ((SingleBackActivity)getActivity()).applyTheme();

        //添加监听
        selectedAddressReceiver = new SelectedAddressReceiver();
        // Registered here and removed in onDestroy; a picker choice made while this screen exists
        // updates the area text.
        BroadcastUtils.registerActionReceiver(context, selectedAddressReceiver, ACTION_SELECT_ADDRESS);

        //保存按钮
        addSaveButton();

        //设置数据
        fillForm();
    }

    private void addSaveButton() {
        ((SingleBackActivity)getActivity()).setRightText(UiUtils.getString2(R.string.my_address_btn_save), new SaveAddressClickListener(this));
    }

    private void fillForm() {
        if(address != null) {

            deleteText.setVisibility(View.VISIBLE);

            nameEdit.setText(address.getTruename());
            townText.setText(address.getTown());
            addressEdit.setText(address.getAddress());
            phoneEdit.setText(address.getcTel());

            // Only the exact string "1" counts as default; null, empty, "0" or any other value
            // leaves the flag at 0 with the unchecked background.
            if (!TextUtils.isEmpty(address.getIsmain()) && address.getIsmain().equals("1")) {


                defaultFlag = 1;
                defaultCheck.setBackgroundResource(R.drawable.select_focus);

            } else {

                defaultFlag = 0;
                defaultCheck.setBackgroundResource(R.drawable.select_unfocus);
            }
        } else {
            deleteText.setVisibility(View.GONE);
        }
    }

    /**
     * 切换默认地址标志
     */
    private void toggleDefault() {
        // defaultFlag only holds 0 or 1 here, so each click flips it, e.g. 0 becomes 1 with the
        // focused background, and the drawable always follows the flag.
        switch (defaultFlag) {
            case 0:
                defaultFlag = 1;
                defaultCheck.setBackgroundResource(R.drawable.select_focus);
                break;

            case 1:
                defaultFlag = 0;
                defaultCheck.setBackgroundResource(R.drawable.select_unfocus);
                break;
        }
    }

    /**
     * Callback for the save request sent by SaveAddressClickListener; it hides the loading dialog
     * that was shown before the request and leaves through finishWithResult.
     */
    class SubmitCallback extends JsonCallback<String> {

        public SubmitCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            loadingDialog.dismiss();

            finishWithResult();
        }
    }

    /**
     * Callback for the delete request sent by DeleteConfirmListener; it hides the loading dialog
     * in the same way and leaves through finishWithResult.
     */
    class DeleteCallback extends JsonCallback<String> {

        public DeleteCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            loadingDialog.dismiss();

            finishWithResult();
        }
    }

    private void finishWithResult() {
        //发通知
        BroadcastUtils.sendBroadcastAction(getActivity(), MyAddressFragment.ACTION_ADDRESS_FRESH);

        getActivity().finish();

    }

    private class SelectedAddressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Once set, SaveAddressClickListener takes province, city and coordinates from
            // selectedAddress instead of the original address, even when selectedAddress is null.
            addressSelected = true;

            Bundle bundle = intent.getBundleExtra(AddressSelectFragment.KEY_BUNDLE);
            selectedAddress = (AddressBean) bundle.getSerializable(AddressSelectFragment.KEY_ADDRESS);
            if(selectedAddress != null) {
                // The picked bean's address holds the search tip's name (set in GeocodeListener2);
                // it replaces the area text, which is later saved as town.
                townText.setText(selectedAddress.getAddress());
            }
        }
    }


}
