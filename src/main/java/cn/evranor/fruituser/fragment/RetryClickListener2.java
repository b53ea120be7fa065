/*
 * Click handler that runs the owning BaseTitleFragment's onRetryListener action and does nothing
 * while no listener is set.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

 class RetryClickListener2 implements View.OnClickListener
{
  final BaseTitleFragment owner;

  RetryClickListener2(BaseTitleFragment owner)
  {
	  this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
	  if (this.owner.onRetryListener != null)
		  this.owner.onRetryListener.onAction();
  }
}
