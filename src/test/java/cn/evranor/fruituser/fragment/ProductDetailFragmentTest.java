/*
 * Opens a pear's detail page from the home grid and changes its count with the number view's plus
 * and minus children. It checks the page's running total and count, then the home title bar total
 * after going back. Reopening the page shows the count the cart kept, and 选好了 leads to the cart.
 * openDetail finds the grid cell by its product name and taps that cell's icon.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.widget.ChangNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's detail page, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

	@Test
	public void changeCountGoBackAndChooseFromDetail() {
		AppDriver.server();
		NewMainActivity main = HomeFragmentTest.launchMain();
		Activity detail = openDetail(main, "库尔勒香梨");
		assertTrue(AppDriver.texts(detail).contains("第二份半价"));
		ChangNumberView number = (ChangNumberView) detail.findViewById(R.id.cnv_product_number);
		AppDriver.tap(number.getChildAt(2));
		AppDriver.tap(number.getChildAt(2));
		// Two plus taps from zero give 9.90 plus a half-price 4.95, which is 14.85.
		assertEquals("共￥14.85", text(detail, R.id.tv_home2_menu_shopcar));
		AppDriver.tap(number.getChildAt(0));
		// Child 0 takes one away, leaving a single pear at full price.
		assertEquals("共￥9.9", text(detail, R.id.tv_home2_menu_shopcar));
		assertEquals("1", text(detail, R.id.tv_home2_menu_number));
		AppDriver.tap(number.getChildAt(2));
		AppDriver.tap(detail.findViewById(R.id.iv_product_back));
		assertTrue(detail.isFinishing());
		// back on home the title bar holds the total; the page opened again keeps the count and
		// prices the cart afresh
		assertEquals("￥14", text(main, R.id.tv_home_car_content));
		detail = openDetail(main, "库尔勒香梨");
		// Child 1 of the number view is the text that shows the count.
		assertEquals("2", ((TextView) ((ViewGroup) detail.findViewById(R.id.cnv_product_number)).getChildAt(1))
				.getText().toString());
		assertEquals("共￥14.85", text(detail, R.id.tv_home2_menu_shopcar));
		AppDriver.tap(detail, "选好了");
		Activity cart = AppDriver.next();
		assertTrue(AppDriver.texts(cart).contains("库尔勒香梨"));
	}

	/** Taps the image of the home grid's product with the given name. */
	private static Activity openDetail(Activity main, String name) {
		View view = AppDriver.find(main.findViewById(R.id.agv_home_prodcut), name);
		// Climbs until an ancestor holds an icon, so the tap opens the named product's cell and
		// not a neighbour's.
		while (view.findViewById(R.id.iv_home2_product1_icon) == null) {
			view = (View) view.getParent();
		}
		AppDriver.tap(view.findViewById(R.id.iv_home2_product1_icon));
		return AppDriver.next();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
