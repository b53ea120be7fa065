package cn.evranor.fruituser.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;

import com.b.a.h.a.d;

/**
 * Splash screen that fades in its image and then posts message 101 three seconds later for the
 * handler callback to act on.
 */
public class SpLashAct extends BaseActivity{
	
	@d(a = R.id.iv_splash)
	ImageView ivSplash;
	
	private Handler handler = new Handler(new SplashHandlerCallback(SpLashAct.this));
	@Override
	public int getLayoutId() {
		return R.layout.activity_spalsh;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startAnimation();
		handler.sendEmptyMessageDelayed(101, 3000);
	}
	
	private void startAnimation(){
		// Fades from 20% to full opacity over half a second, well inside the three-second delay.
		AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
		aa.setDuration(500); 
		ivSplash.setAnimation(aa); 
		aa.startNow(); 
	}
}
