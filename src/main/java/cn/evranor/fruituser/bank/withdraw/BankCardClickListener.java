/*
 * Click listener that hands every click straight to BankPasswordFragment.commitPassword, so that
 * fragment holds all of the submit logic.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;

class BankCardClickListener implements View.OnClickListener {
    final BankPasswordFragment fragment;

    BankCardClickListener(BankPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commitPassword();
    }
}
