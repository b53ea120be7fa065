/*
 * Walks the account screens reached from the main activity's third tab: picking a bank and region
 * on wheel pickers, setting or changing the withdrawal password, withdrawing, and paging the
 * transaction log. Each test signs in first. accountSet writes a complete account into the
 * server's customer record, so a test can start from an account that is already configured. The
 * password is stored as the MD5 of its text. Assertions read the screens' text, the customer
 * record and the server's withdrawal records.
 */
package cn.evranor.fruituser.bank.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.CryptoUtils;

import com.alibaba.fastjson.JSONObject;

import kankan.wheel.widget.WheelView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** 我的账户 from 我的: set the withdrawal account, change its password, withdraw, the transaction log. */
@RunWith(RobolectricTestRunner.class)
public class MyBankManagerFragmentTest {

	private ShopServer server;

	@Before
	public void signIn() {
		server = AppDriver.server();
		AppDriver.signIn(server);
	}

	/** 我的 → 我的账户; the seeded customer has 166.00 of rebates. */
	private Activity openMyBank() {
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main.findViewById(R.id.rb_main_nav3));
		AppDriver.tap(main, "我的账户");
		return AppDriver.next();
	}

	/** An account already set, its withdrawal password 123456. */
	private void accountSet() {
		// account_flag 1 marks the account as set, and apply_passwd holds CryptoUtils.md5 of the
		// password, the same form the tests read back after a change.
		server.customer(AppDriver.PHONE).fluentPut("account_flag", "1").fluentPut("bank_name", "中国银行")
				.fluentPut("bank_area", "北京市北京市东城区").fluentPut("bank_account", "6222020000001111")
				.fluentPut("payee_name", "张三").fluentPut("apply_passwd", CryptoUtils.md5("123456"));
	}

	@Test
	public void setsTheAccountFromTheWheelsAndThePassword() {
		Activity mine = openMyBank();
		// Without an account, the page shows 未设置.
		assertTrue(AppDriver.texts(mine).contains("未设置"));
		AppDriver.tap(mine, "提现账户");
		Activity bank = AppDriver.next();
		AppDriver.tap(bank, "开户银行");
		// Two rows on the bank wheel, then 22 and 3 rows on the region wheels, give the bank and
		// area checked in the joined string below.
		drag((WheelView) bank.findViewById(R.id.wv_wheelview1_wv), 2);
		AppDriver.tap(bank, "确定");
		AppDriver.tap(bank, "所在地");
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv1), 22);
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv3), 3);
		AppDriver.tap(bank, "确定");
		type(bank, R.id.et_getcash_account_bp, "李四");
		type(bank, R.id.et_getcash_account_bc, "6222021234567890");
		AppDriver.tap(bank, "提现密码");
		Activity password = AppDriver.next();
		type(password, R.id.et_bank_password_new, "123456");
		type(password, R.id.et_bank_password_confirm, "123456");
		AppDriver.tap(password, "确定");
		// Setting the password marks it 已设置 on the account page before the form is submitted.
		assertTrue(AppDriver.texts(bank).contains("已设置"));
		AppDriver.tap(bank, "提交");

		JSONObject c = server.customer(AppDriver.PHONE);
		// All six fields are joined with | and compared as one string, so a failure shows every
		// field at once.
		assertEquals("中国农业银行|四川省成都市武侯区|6222021234567890|李四|1|" + CryptoUtils.md5("123456"),
				String.join("|", c.getString("bank_name"), c.getString("bank_area"), c.getString("bank_account"),
						c.getString("payee_name"), c.getString("account_flag"), c.getString("apply_passwd")));
		assertTrue(bank.isFinishing());
		// The account page shows the bank name with a masked account number.
		assertTrue(AppDriver.texts(mine).contains("中国农业银行 62220****"));
	}

	@Test
	public void changesThePasswordWithdrawsAndShowsTheLog() {
		accountSet();
		// 3 seeded rebates (166.00) and 22 more: the log has two pages
		for (int i = 1; i <= 22; i++) {
			server.state().getJSONArray("rebates").add(new JSONObject().fluentPut("cId", "1001").fluentPut("amount", "1.00")
					.fluentPut("create_datetime", String.format("2024-04-%02d 09:00:00", i)).fluentPut("code", "202404" + i));
		}
		Activity mine = openMyBank();
		AppDriver.tap(mine, "提现账户");
		Activity bank = AppDriver.next();
		AppDriver.tap(bank, "提现密码");
		Activity password = AppDriver.next();
		type(password, R.id.et_bank_password_old, "123456");
		type(password, R.id.et_bank_password_new, "654321");
		type(password, R.id.et_bank_password_confirm, "654321");
		AppDriver.tap(password, "确定");
		// The new password is stored as soon as 确定 is tapped, without submitting the account form.
		assertEquals(CryptoUtils.md5("654321"), server.customer(AppDriver.PHONE).getString("apply_passwd"));
		// The account page is closed without submitting, so only the password changed.
		bank.finish();

		AppDriver.tap(mine, "一键提现");
		Activity fast = AppDriver.next();
		type(fast, R.id.et_getcash_fast_pw, "654321");
		// 99.9 is below the 100 minimum, so the request is refused with a toast and no record.
		type(fast, R.id.et_getcash_fast_apply, "99.9");
		AppDriver.tap(fast, "申请提现");
		assertEquals("提现金额不小于100元", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records().size());
		type(fast, R.id.et_getcash_fast_apply, "100");
		AppDriver.tap(fast, "申请提现");
		assertEquals(1, server.records().size());
		// The withdrawal amount is stored with two decimals.
		assertEquals("100.00", server.records().get(0).getString("amount"));
		assertTrue(fast.isFinishing());
		// 188.00 is the 166.00 seeded plus 22.00 added, and 88.00 is what remains after
		// withdrawing 100.00.
		assertTrue(AppDriver.texts(mine).containsAll(Arrays.asList("￥188.00", "￥88.00", "￥100.00")));

		AppDriver.tap(mine, "资金流水");
		Activity log = AppDriver.next();
		assertTrue(AppDriver.texts(log).containsAll(Arrays.asList("提现(申请)", "提现卡号\n62220****", "100.00", "返利")));
		ListView list = (ListView) log.findViewById(R.id.lv_getcash_recorde_listview);
		// The first page of the log has 20 rows and no extra row.
		assertEquals(20, list.getCount());
		list.setSelection(list.getCount() - 1);
		AppDriver.settle();
		assertEquals(1 + 25, list.getCount()); // the withdrawal and the 25 rebates
		list.setSelection(list.getCount() - 1);
		AppDriver.settle();
		// The second page reaches the seeded rebates, whose order numbers show with the 订单号 label.
		assertTrue(AppDriver.texts(log).contains("订单号\n2024030100012"));
	}

	@Test
	public void updatesTheAccountOnlyWithTheNumberRetyped() {
		accountSet();
		Activity mine = openMyBank();
		AppDriver.tap(mine, "提现账户");
		Activity bank = AppDriver.next();
		// a new province sets its first city and district again
		AppDriver.tap(bank, "所在地");
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv1), 3);
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv2), 1);
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv3), 1);
		drag((WheelView) bank.findViewById(R.id.wv_wheelview3_wv1), -1);
		AppDriver.tap(bank, "确定");
		// a bank wheel left through 取消 keeps the bank
		AppDriver.tap(bank, "开户银行");
		drag((WheelView) bank.findViewById(R.id.wv_wheelview1_wv), 4);
		AppDriver.tap(bank, "取消");
		// the masked number shown is not sent
		AppDriver.tap(bank, "提交");
		assertEquals("请重新输入收款账号", ShadowToast.getTextOfLatestToast());
		// The area on the server is unchanged, which proves the refused submit sent nothing.
		assertEquals("北京市北京市东城区", server.customer(AppDriver.PHONE).getString("bank_area"));
		type(bank, R.id.et_getcash_account_bc, "6222029999");
		AppDriver.tap(bank, "提交");

		JSONObject c = server.customer(AppDriver.PHONE);
		// The password is not part of the account update and stays at its old hash.
		assertEquals("中国银行|河北省石家庄市长安区|6222029999|" + CryptoUtils.md5("123456"), String.join("|",
				c.getString("bank_name"), c.getString("bank_area"), c.getString("bank_account"), c.getString("apply_passwd")));
	}

	@Test
	public void refusesWrongPasswords() {
		accountSet();
		Activity mine = openMyBank();
		AppDriver.tap(mine, "一键提现");
		Activity fast = AppDriver.next();
		type(fast, R.id.et_getcash_fast_pw, "000000");
		type(fast, R.id.et_getcash_fast_apply, "100");
		AppDriver.tap(fast, "申请提现");
		// A wrong password is refused by toast, creates no record and leaves the page open.
		assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records().size());
		assertFalse(fast.isFinishing());

		AppDriver.tap(mine, "提现账户");
		AppDriver.tap(AppDriver.next(), "提现密码");
		Activity password = AppDriver.next();
		type(password, R.id.et_bank_password_old, "111111");
		type(password, R.id.et_bank_password_new, "654321");
		// The mismatch between the two new entries is reported before the old password is checked.
		type(password, R.id.et_bank_password_confirm, "654320");
		AppDriver.tap(password, "确定");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(password, R.id.et_bank_password_confirm, "654321");
		AppDriver.tap(password, "确定");
		// With the new entries matching, the wrong old password is refused next, and the stored
		// hash is left as it was.
		assertEquals("原提现密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(password.isFinishing());
		assertEquals(CryptoUtils.md5("123456"), server.customer(AppDriver.PHONE).getString("apply_passwd"));
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Drags the wheel by whole rows as a finger does: upwards brings the next items to the middle. */
	private static void drag(WheelView wheel, int rows) {
		float y = 300;
		// Moves by whole row heights plus one pixel in the drag's direction. With a row height of
		// 50 and rows 2, the finger goes from 300 to 199. With rows -1, it goes to 351, a downward
		// drag.
		float to = y - rows * wheel.getChildAt(0).getLayoutParams().height - Math.signum(rows);
		long t = SystemClock.uptimeMillis();
		// Down, a move half a second later, and up after one second. settle then lets the wheel
		// finish scrolling.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, to, 0));
		AppDriver.settle();
	}
}
