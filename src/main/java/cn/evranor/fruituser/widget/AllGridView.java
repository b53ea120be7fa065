/*
 * Makes a GridView measure its whole content height by passing an AT_MOST spec with a very large
 * size, so every row is laid out instead of scrolled.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllGridView extends GridView {
  public AllGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
 
  }
  public AllGridView(Context context) {
    super(context);
  }
  @Override
  protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
  {
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
