/*
 * Binds the home screen activity panel from a BannersAllBean: a countdown for the current sale
 * session plus five banner images. Each image is loaded with its own callback class, which writes
 * into this holder's image fields or shows a bundled drawable. createItemView inflates the panel
 * into root, passes the holder and view to f_2.a, and routes fight group image clicks to onClick,
 * which broadcasts NewMainActivity.SELECT_PAGE_ACTION with page index 1. bindData builds the
 * countdown, starts the five loads and attaches the fruit, market, discount and panic-buying
 * listeners, so it needs the fields that createItemView fills.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.BannersAllBean;
import cn.evranor.fruituser.bean.BannersBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.Logger;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.Date;

public class NewHomeActivityHolder extends BaseViewHolder<BannersAllBean> implements View.OnClickListener {

	@d(a = R.id.iv_new_activity_panicbuying)
	ImageView panicBuyingImage;

	@d(a = R.id.iv_new_activity_fruit)
	ImageView fruitImage;

	@d(a = R.id.iv_new_activity_market)
	ImageView marketImage;

	@d(a = R.id.iv_new_activity_discountsale)
	ImageView discountImage;

	@d(a = R.id.iv_new_home_fightgroup)
	ImageView fightGroupImage;

	@d(a = R.id.fl_home_counttime)
	FrameLayout countdownContainer;

	/**
	 * secondsUntilSession sets this session index: 0 from 08:00 to 12:00, 1 from 12:00 to 16:00, 2
	 * from 16:00 to midnight and 3 from midnight to 08:00. It stays -1 until the first bind.
	 */
	private int session = -1;

	public NewHomeActivityHolder(Context context, ViewGroup root) {
		super(context, root);
	}

	@Override
	public View createItemView(ViewGroup root) {
		View view = UiUtils.inflate(context, R.layout.view_new_home_activitys, root);
		f_2.a(this, view);
		// Fight group clicks are handled by this holder and set once here, while the other tiles
		// get new listeners on each bind.
		fightGroupImage.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_new_home_fightgroup:
			BroadcastUtils.sendBroadcastWithExtra(context, NewMainActivity.SELECT_PAGE_ACTION, NewMainActivity.PAGE_INDEX_KEY, 1);
			break;
		}
	}

	@Override
	public void bindData() {
		BannersAllBean bannersAll = getData();
		BannersBean bannerBean = bannersAll.getClients();
		// A new countdown is added on every bind, in place of the one shown before.
		CountdownHolder countdown = new CountdownHolder(context, null);
		// getTime is a timestamp string in seconds, and the remaining seconds are scaled to
		// milliseconds. The result is at most 16 hours, or 57,600,000 ms, which fits an int.
		countdown.setData(Integer.valueOf(secondsUntilSession(Long.valueOf(bannersAll.getTime()).longValue()) * 1000));
		// This must follow the secondsUntilSession call above, since that call is what updates
		// session.
		countdown.setStage(session);
		countdownContainer.removeAllViews();
		countdownContainer.addView(countdown.getItemView());
		// The panic-buying URL gets a fixed suffix appended; String.valueOf turns a null config
		// image into the text "null" before the suffix is added.
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(panicBuyingImage, new StringBuilder(String.valueOf(bannerBean.getTime_shopping().getConfig_image())).append("dfk").toString(), new PanicBuyingImageCallback(this));
		// Each getter chain assumes its banner entry exists; a null Top_1, Top_2, Sale or Top_3
		// throws NullPointerException.
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(fruitImage, bannerBean.getTop_1().getConfig_image(), new FruitImageCallback(this));
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(marketImage, bannerBean.getTop_2().getConfig_image(), new MarketImageCallback(this));
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(discountImage, bannerBean.getSale().getConfig_image(), new DiscountImageCallback(this));
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(fightGroupImage, bannerBean.getTop_3().getConfig_image(), new FightGroupBannerImageCallback(this));
		fruitImage.setOnClickListener(new FruitClickListener(this));
		marketImage.setOnClickListener(new MarketClickListener(this));
		discountImage.setOnClickListener(new DiscountClickListener(this));
		panicBuyingImage.setOnClickListener(new PanicBuyingClickListener(this));
	}

	// Seconds left until the current sale session ends; also records the session index.
	private int secondsUntilSession(long seconds) {
		int secondsLeft = 0;
		// Date reads the hour, minute and second in the device's default time zone, so sessions
		// follow local clock time.
		Date date = new Date(seconds * 1000);
		int hours = date.getHours();
		int minute = date.getMinutes();
		int second = date.getSeconds();
		if (hours >= 8 && hours < 12) {
			// Adding 60 - second, 59 - minute and the hours to the boundary minus one lands
			// exactly on the boundary. For example, 09:30:15 gives 45 + 29 * 60 + 2 * 3600 = 8985
			// seconds until 12:00:00. At second 0 the 60 carries one full minute.
			secondsLeft = 60 - second;
			int minutesLeft = 59 - minute;
			int hoursLeft = 12 - 1 - hours;
			Logger.logDefaultTagError("---第一场----" + hoursLeft + ":" + minutesLeft + ":" + secondsLeft);
			secondsLeft = hoursLeft * 3600 + minutesLeft * 60 + secondsLeft;
			session = 0;
		} else if (hours >= 12 && hours < 16) {
			secondsLeft = 60 - second;
			int minutesLeft = 59 - minute;
			int hoursLeft = 16 - 1 - hours;
			Logger.logDefaultTagError("---第二场----" + hoursLeft + ":" + minutesLeft + ":" + secondsLeft);
			secondsLeft = hoursLeft * 3600 + minutesLeft * 60 + secondsLeft;
			session = 1;
		} else if (hours >= 16 && hours < 24) {
			secondsLeft = 60 - second;
			int minutesLeft = 59 - minute;
			int hoursLeft = 24 - 1 - hours;
			Logger.logDefaultTagError("---前半夜----" + hoursLeft + ":" + minutesLeft + ":" + secondsLeft);
			secondsLeft = hoursLeft * 3600 + minutesLeft * 60 + secondsLeft;
			// From 16:00 the countdown runs past midnight to 08:00, so eight hours are added, e.g.
			// 20:00:00 gives 14400 + 28800 = 43200 seconds.
			secondsLeft += 8 * 3600;
			session = 2;
		} else {
			secondsLeft = 60 - second;
			int minutesLeft = 59 - minute;
			// Hours 0 to 7 count down to 08:00, e.g. 07:59:59 gives 1 second.
			int hoursLeft = 8 - 1 - hours;
			Logger.logDefaultTagError("---后半夜----" + hoursLeft + ":" + minutesLeft + ":" + secondsLeft);
			secondsLeft = hoursLeft * 3600 + minutesLeft * 60 + secondsLeft;
			session = 3;
		}
		return secondsLeft;
	}
}
