/*
 * Places an order on the test server and moves it to status 3 with a completion time. It then
 * opens the order's detail page, rates the order three ways with a written comment, and submits.
 * The checks read the server state: the order's comment flag and the newest entry in its
 * evaluations array. Submitting closes both the evaluation page and the detail page.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** Evaluating a received order from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ShopEvaluateFragment2Test {

	@Test
	public void evaluate() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		String oId = MyOrderContentFragmentTest.placeOrder(server, "1");
		// Status 3 with a completion time in epoch seconds is the state in which the detail page
		// offers 评价.
		server.orders().get(0).put("status", "3");
		server.orders().get(0).put("completeTime", String.valueOf(System.currentTimeMillis() / 1000));
		Activity main = AppDriver.launch(NewMainActivity.class);
		ActivityLauncher.startOrderDetail(main, oId, "");
		Activity detail = AppDriver.next();
		AppDriver.tap(detail, "评价");
		Activity evaluate = AppDriver.next();
		((RatingBar) evaluate.findViewById(R.id.rb_evaluate_1)).setRating(5);
		((RatingBar) evaluate.findViewById(R.id.rb_evaluate_2)).setRating(4);
		((RatingBar) evaluate.findViewById(R.id.rb_evaluate_3)).setRating(3);
		// Each of the ratings 5, 4 and 3 shows its own label on the page.
		assertTrue(AppDriver.texts(evaluate).containsAll(Arrays.asList("非常好", "很好", "好")));
		((EditText) evaluate.findViewById(R.id.et_evaluate_txt)).setText("苹果很脆");
		AppDriver.tap(evaluate, "提交评价");

		// The server marks the order as commented.
		assertEquals("1", server.orders().get(0).getString("comment"));
		JSONArray evaluations = server.state().getJSONArray("evaluations");
		// New evaluations are appended, so the last entry is the one just submitted.
		JSONObject evaluation = evaluations.getJSONObject(evaluations.size() - 1);
		assertEquals(oId, evaluation.getString("oId"));
		assertEquals("5", evaluation.getString("comment1"));
		assertEquals("4", evaluation.getString("comment2"));
		assertEquals("3", evaluation.getString("comment3"));
		assertEquals("苹果很脆", evaluation.getString("customer_comment"));
		assertTrue(evaluate.isFinishing());
		// Submitting also finishes the order detail page beneath it.
		assertTrue(detail.isFinishing());
	}
}
