/*
 * Checks and submits the address form. id comes from the edited address, or is null for a new one.
 * Province, city and coordinates come from the picker result if one was chosen, otherwise from the
 * original address. Checks run in the order name, phone, area, address, and the first empty field
 * shows a toast and stops the save.
 */
package cn.evranor.fruituser.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.utils.ToastUtils;

class SaveAddressClickListener implements android.view.View.OnClickListener {
    final AddressEditFragment fragment;

    SaveAddressClickListener(AddressEditFragment addresseditfragment) {
      fragment = addresseditfragment;
    }

    public void onClick(View view)
    {
        String id = null;
        String province = null;
        String city = null;
        String addx = null;
        String addy = null;

        if(fragment.address != null) {
            id = fragment.address.getId();
        }

        // Once the picker has been used, its result always wins; if that result is null, these
        // four values stay null even when editing.
        if(fragment.addressSelected) {
            if(fragment.selectedAddress != null) {
                province = fragment.selectedAddress.getProvince();
                city = fragment.selectedAddress.getCity();
                addx = fragment.selectedAddress.getAddX();
                addy = fragment.selectedAddress.getAddY();
            }
        } else {
            if(fragment.address != null) {
                province = fragment.address.getProvince();
                city = fragment.address.getCity();
                addx = fragment.address.getAddX();
                addy = fragment.address.getAddY();
            }
        }


        String town = fragment.townText.getText().toString();
        String name = fragment.nameEdit.getText().toString();
        String address = fragment.addressEdit.getText().toString();
        String phone = fragment.phoneEdit.getText().toString();

        if(TextUtils.isEmpty(name))
        {
            ToastUtils.showShortToast("联系人不能为空");
            return;
        }
        if(TextUtils.isEmpty(phone))
        {
            ToastUtils.showShortToast("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(fragment.townText.getText().toString()))
        {
            ToastUtils.showShortToast("区域不能为空");
            return;
        }
        if(TextUtils.isEmpty(address))
        {
            ToastUtils.showShortToast("地址不能为空");
            return;
        } else
        {
            // The dialog is shown before the request, and SubmitCallback dismisses it.
            fragment.loadingDialog.show();
            // defaultFlag goes as "0" or "1", and town is the area text, which may be the picked
            // tip's name.
            ShopApi.updateAddress(id, province, city, addx, addy, name, town, address, phone, (new StringBuilder()).append(fragment.defaultFlag).toString(), fragment.new SubmitCallback(fragment.context));
            return;
        }
    }
}
