/*
 * Builds a countdown holder on a bare FrameLayout under Robolectric, feeds it a millisecond count
 * and checks that the hour, minute and second fields each show two zero-padded digits.
 */
package cn.evranor.fruituser.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home activity block's countdown: milliseconds left shown as hours, minutes and seconds. */
@RunWith(RobolectricTestRunner.class)
public class CountdownHolderTest {

	@Test
	public void showsTimeLeftSplitIntoTwoDigitFields() {
		CountdownHolder holder = new CountdownHolder(RuntimeEnvironment.getApplication(),
				new FrameLayout(RuntimeEnvironment.getApplication()));
		// 3723000 ms is 3723 s: 3600 s make one hour, 120 s make two minutes and 3 s are left,
		// hence 01, 02 and 03.
		holder.setData(3723000);
		assertEquals("01", holder.hourText.getText().toString());
		assertEquals("02", holder.minuteText.getText().toString());
		assertEquals("03", holder.secondText.getText().toString());
		// Cancelled once the fields are read, so the countdown does not keep running after the
		// test ends.
		holder.cancel();
	}
}
