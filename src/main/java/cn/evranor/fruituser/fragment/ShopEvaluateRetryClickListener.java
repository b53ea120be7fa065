/*
 * Retries the evaluation request: resets the page view to state 0, then asks again with the stored
 * shop id.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

class ShopEvaluateRetryClickListener implements View.OnClickListener {
  final ShopEvaluateFragment fragment;
  
  ShopEvaluateRetryClickListener(ShopEvaluateFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View view) {
    this.fragment.pageView.setState(0);
    // A new callback is built for each attempt, bound to the same fragment.
    ShopApi.getShopEvaluation(this.fragment.shopId, this.fragment.new EvaluateCallback(this.fragment.context));
  }
}
