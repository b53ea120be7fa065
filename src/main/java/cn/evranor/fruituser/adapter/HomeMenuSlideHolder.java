/*
 * Shows four menu tabs with an indicator line under them that slides to the tab the user picks,
 * and reports that tab's index, 0 to 3. A tap goes through onClick to selectTab, which starts a
 * sideways animation of the line from indicatorOffset, recolors the new and old titles and stores
 * the index. The listener is told only when that animation ends. LineWidthListener, registered on
 * the first icon's view tree, writes lineWidth back into this holder after layout, and the slide
 * distances are multiples of it. The slide distances therefore depend on a layout pass having run
 * before the first tap.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.listener.IntCallback;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 主界面菜单项
 * 
 */
public class HomeMenuSlideHolder extends BaseViewHolder<Integer> implements View.OnClickListener {

  
    @d(a=R.id.ll_home_menu_layout1)
	LinearLayout menuLayout1;
	@d(a=R.id.iv_home_menu_icon1)
	ImageView menuIcon1;
	@d(a=R.id.utv_home_menu_title1)
	TextView menuTitle1;

	@d(a=R.id.ll_home_menu_layout2)
	LinearLayout menuLayout2;
	@d(a=R.id.utv_home_menu_title2)
	TextView menuTitle2;

  @d(a=R.id.ll_home_menu_layout3)
	LinearLayout menuLayout3;
	@d(a=R.id.utv_home_menu_title3)
	TextView menuTitle3;

  @d(a=R.id.ll_home_menu_layout4)
	LinearLayout menuLayout4;
	@d(a=R.id.utv_home_menu_title4)
	TextView menuTitle4;

	@d(a=R.id.view_home_menu_line)
	View indicatorLine;

	// 底部指示线长度
	int lineWidth;

	/**
	 * 当前选择的位置
	 */
	private int selectedIndex = 0;
	/**
	 * 当前线条偏移
	 */
	private int indicatorOffset = 0;

	/**
	 * 选择项监听器
	 */
	private IntCallback selectListener;

	public HomeMenuSlideHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
	  View view = UiUtils.inflate(context, R.layout.view_holder_home_menu, parent);
		// 将当前的holder注入到布局文件中去，控件的初始化放到了这里
		f_2.a(this, view);
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
    menuLayout3.setOnClickListener(this);
    menuLayout4.setOnClickListener(this);
		// 监听器设置
		menuIcon1.getViewTreeObserver().addOnGlobalLayoutListener(new LineWidthListener(this));
		return view;
	}

	@Override
	public void bindData() {
	    // Reported directly because selectTab(0) skips everything, including the animation whose
	    // end would report, while selectedIndex is 0.
	    notifySelected(0);
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	      case R.id.ll_home_menu_layout1:
	        selectTab(0);
	        break;
            case R.id.ll_home_menu_layout2:
              selectTab(1);
              break;
            case R.id.ll_home_menu_layout3:
              selectTab(2);
              break;
            case R.id.ll_home_menu_layout4:
              selectTab(3);
              break;
              default:
                break;
		}
	}

	/**
	 * 切换Tab
	 * 
	 * @param newIndex 目标位置
	 */
	private void selectTab(int newIndex) {
		// Reselecting the current tab starts no animation and sends no notification.
		if (newIndex != selectedIndex) {
			// 新的被选中
	        TranslateAnimation animation = createSlideAnimation((lineWidth + UiUtils.dpToPxFloat(0.5f)) * newIndex, newIndex);
	        // The target is newIndex slots of lineWidth plus half a dp each. For example, with a
	        // width of 100 px and half a dp equal to 1 px, slot 2 ends at (100 + 1) × 2 = 202.
	        indicatorLine.startAnimation(animation);
	        
		      switch (newIndex) {
		        case 0:
		          menuTitle1.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
		          break;
                case 1:
                  menuTitle2.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                case 2:
                  menuTitle3.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                case 3:
                  menuTitle4.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                  default:
                    break;
              }

			// 记录线条新的偏移
	        indicatorOffset = (lineWidth + UiUtils.dpToPx(1)) * newIndex;
	        
		      // indicatorOffset, recorded just above with a 1 dp gap per slot, is where the next
		      // slide starts.
		      switch (selectedIndex) {
                case 0:
                  menuTitle1.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 1:
                  menuTitle2.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 2:
                  menuTitle3.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 3:
                  menuTitle4.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                  default:
                    break;
              }
			
			// selectedIndex changes at once, but the listener hears of it only when the animation
			// ends, so getSelectedIndex can be ahead of the last notification.
			selectedIndex = newIndex;
		}
	}

	/**
	 * 构建滑动动画
	 * 
	 * @param left 目标偏移
	 * @param newIndex 目标位置
	 */
	private TranslateAnimation createSlideAnimation(int left, final int newIndex) {
		// The slide starts from the offset recorded by the previous selection and moves only along
		// the x axis.
		TranslateAnimation animation = new TranslateAnimation(indicatorOffset, left, 0f, 0f);
		// Fill-after keeps the line drawn at the end position once the animation stops, while the
		// view's layout position stays where it was.
		animation.setFillAfter(true);
		// The duration grows with the target slot, not with the distance: slot 0 takes 100 ms and
		// slot 3 takes 400 ms.
		animation.setDuration(100 * (newIndex + 1));
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画结束后通知选中事件
				notifySelected(newIndex);
			}
		});
		return animation;
	}

	/**
	 * 广播被选择的位置，已选择的依然响应
	 * 
	 * @param newIndex 被选择的位置
	 */
	final void notifySelected(int newIndex) {
		// With no listener set, the selection is dropped, not queued.
		if (selectListener != null) {
			selectListener.onValue(newIndex);
		}
	}

	public void setSelectListener(IntCallback selectListener) {
		this.selectListener = selectListener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only the field changes, with no animation, recoloring or notification, and the line's next
	 * slide still starts from indicatorOffset.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
