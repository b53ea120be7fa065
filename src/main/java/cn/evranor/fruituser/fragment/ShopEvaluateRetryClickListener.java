package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

/**
 * Retry sets the loading state and asks for the reviews again with a new callback.
 */
class ShopEvaluateRetryClickListener implements View.OnClickListener {
  final ShopEvaluateFragment fragment;
  
  ShopEvaluateRetryClickListener(ShopEvaluateFragment paramShopEvaluateFragment) {
    fragment = paramShopEvaluateFragment;
  }
  
  public void onClick(View paramView) {
    this.fragment.pageView.setState(0);
    ShopApi.getShopEvaluation(this.fragment.shopId, this.fragment.new EvaluateCallback(this.fragment.context));
  }
}
