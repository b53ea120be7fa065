package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.fragment.HomeFragmentTest;
import cn.evranor.fruituser.manager.ShopCartHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Search from the home title bar, its history of three keys, adding from the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void searchKeepsLastThreeKeysAndAddsFromResults() {
		AppDriver.server();
		NewMainActivity main = HomeFragmentTest.launchMain();
		// 红富士苹果 12.80 added on home stays in the cart through the search
		ViewGroup recommend = (ViewGroup) main.findViewById(R.id.ll_home_recommend_layout);
		AppDriver.tap(((ViewGroup) recommend.getChildAt(0).findViewById(R.id.anv_home_recommend_add)).getChildAt(2));
		AppDriver.tap(main.findViewById(R.id.iv_title_back_back));
		SearchActivity search = AppDriver.next();
		assertTrue(AppDriver.texts(search).contains("暂无搜索记录"));
		for (String key : new String[] { "梨", "橙", "茶", "果" }) {
			search((EditText) search.findViewById(R.id.et_search_text), key);
		}
		assertTrue(AppDriver.texts(search).contains("红富士苹果"));
		search.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(search.isFinishing());
		AppDriver.tap(main.findViewById(R.id.iv_title_back_back));
		search = AppDriver.next();
		List<String> keys = Arrays.asList(text(search, R.id.tv_search_key1), text(search, R.id.tv_search_key2),
				text(search, R.id.tv_search_key3));
		assertEquals(Arrays.asList("果", "茶", "橙"), keys);
		AppDriver.tap(search, "橙");
		List<String> found = AppDriver.texts(search);
		assertTrue(found.contains("赣南脐橙"));
		assertFalse(found.contains("冻柠檬茶"));
		plus(search, "赣南脐橙");
		plus(search, "鲜榨橙汁");
		// 12.80 + 5.90 at the flash price + 12.00, also when the next search totals the cart again
		assertEquals("￥30", text(search, R.id.tv_car_content));
		search((EditText) search.findViewById(R.id.et_search_text), "橙");
		assertEquals("￥30", text(search, R.id.tv_car_content));
		AppDriver.tap(search.findViewById(R.id.fl_car));
		List<String> cart = AppDriver.texts(AppDriver.next());
		assertTrue(cart.containsAll(Arrays.asList("红富士苹果", "赣南脐橙", "￥30.7")));
		assertEquals(3, ShopCartHolder.getCart().getProducts().size());
	}

	private static void search(EditText text, String key) {
		text.setText(key);
		text.onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppDriver.settle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the "+" of the result row with the given name. */
	private static void plus(Activity activity, String name) {
		View view = AppDriver.find(activity.getWindow().getDecorView(), name);
		while (view.findViewById(R.id.anv_search_add_product) == null) {
			view = (View) view.getParent();
		}
		AppDriver.tap(((ViewGroup) view.findViewById(R.id.anv_search_add_product)).getChildAt(2));
	}
}
