/*
 * Shows one order's details along with the action buttons allowed for its status, and sends the
 * cancel and receipt-confirmation requests. initViews reads the order id from OrderDetailActivity
 * and starts the fetch. OrderDetailCallback stores the result in order, rebuilds the refresh list
 * through initRefreshView, and then picks one of five button rows in bindOrderDetail. onClick
 * ignores every click until order is loaded. The cancel and confirm paths go through dialogs and
 * this package's listener classes to the callbacks below, which refresh this view and broadcast to
 * MyOrderContentFragment so that its list reloads.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.OrderDetailActivity;
import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.ui.dialog.RefuseOrderDialog;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.widget.OrderStateView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment {

  /**
   * Action this fragment listens for; once the detail view has been built, each broadcast of it
   * makes the receiver call the refresh layout.
   */
  public static String shopOrderRefreshAction = "broadcastkeyshoporderrefresh";
  private OrderDetailRefreshReceiver refreshReceiver;

  /**
   * Share data for the red packet. It is kept only when the loaded order carries one with a
   * non-empty share link, and it is read by the iv_hb click.
   */
  private GroupListShareBean redPacket;

  @d(a = R.id.fl_shop_order_detail_content1)
  FrameLayout detailContainer;
  /**
   * Null before the first successful load; after that, each load creates a new one in
   * initRefreshView. The cancel and confirm callbacks and the receiver all use it.
   */
  private com.a.a.a.m refreshLayout;
  private ListView listView;
  @d(a = R.id.ll_layout_order_detail_one)
  LinearLayout actionLayout;

  @d(a = R.id.ll_layout1_order_detail_one)
  LinearLayout payLayout;
  @d(a = R.id.tv_pay_layout1_order_detail_one)
  TextView payButton;
  @d(a = R.id.tv_cancel_layout1_order_detail_one)
  TextView cancelButton;

  /**
   * 确认收货布局
   */
  @d(a = R.id.ll_layout2_order_detail_one)
  LinearLayout confirmLayout;
  @d(a = R.id.tv_confirm_layout2_order_detail_one)
  TextView confirmButton;
  @d(a = R.id.tv_contact_layout2_order_detail_one)
  TextView contactButton;

  /**
   * 评价布局
   */
  @d(a = R.id.ll_layout3_order_detail_one)
  LinearLayout evaluateLayout;
  @d(a = R.id.tv_evaluate_layout3_order_detail_one)
  TextView evaluateButton;

  /**
   * 联系卖家布局
   */
  @d(a = R.id.ll_layout4_order_detail_one)
  LinearLayout contactLayout;
  @d(a = R.id.tv_contact_layout4_order_detail_one)
  TextView contactSellerButton;
  @d(a = R.id.tv_cancel_layout4_order_detail_one)
  TextView cancelButtonLayout4;

  /**
   * 再来一单布局
   */
  @d(a = R.id.ll_layout5_order_detail_one)
  LinearLayout resubmitLayout;
  @d(a = R.id.tv_resubmit_layout5_order_detail_one)
  TextView resubmitButton;
  @d(a = R.id.tv_other_layout5_order_detail_one)
  TextView otherButton;

  /**
   * 显示红包
   */
  @d(a = R.id.iv_hb)
  ImageView redPacketImage;


  /**
   * 当前动作布局位置
   */
  private int currentLayoutIndex = 0;

  /**
   * Filled from OrderDetailActivity in initViews and used by the first load, the reload click and
   * pull refresh.
   */
  String orderId;
  /**
   * Null until a load succeeds. onClick and openCommentPage check it, and the cancel and confirm
   * listeners read its oId.
   */
  OrderDetailBean order;

  @Override
  public View createContentView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_order_detail_one,
        container, false);
    f_2.a(this, view);

    // All nine buttons and the red packet image share this fragment's onClick, which dispatches on
    // the view id.
    payButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    contactButton.setOnClickListener(this);
    evaluateButton.setOnClickListener(this);
    contactSellerButton.setOnClickListener(this);
    cancelButtonLayout4.setOnClickListener(this);
    resubmitButton.setOnClickListener(this);
    otherButton.setOnClickListener(this);

    redPacketImage.setOnClickListener(this);

    return view;
  }

  @Override
  public void initViews() {

    // The host activity must be OrderDetailActivity; with any other host this cast throws
    // ClassCastException.
    orderId = ((OrderDetailActivity) getActivity()).getOrderId();
    refreshReceiver = new OrderDetailRefreshReceiver();
    BroadcastUtils.registerActionReceiver(context, refreshReceiver,
        shopOrderRefreshAction);
    pageView.setState(0);
    pageView.setOnClickListener(new ReloadClickListener4(this));
    //加载详情
    ShopApi.getOrderInfo(orderId, new OrderDetailCallback(context));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
  }

  @Override
  public void onClick(View v) {
    // Every click is ignored until the first load sets order, so buttons pressed while the order
    // is still loading do nothing.
    if (order != null) {
      switch (v.getId()) {
      case R.id.tv_pay_layout1_order_detail_one:
        ActivityLauncher.startOrderPay(context, order.getoId(), 2);
        break;
      case R.id.tv_cancel_layout4_order_detail_one:
      // The cancel buttons of the pay row and the contact row open the same refuse dialog, and its
      // reason flows to CancelReasonListener.
      case R.id.tv_cancel_layout1_order_detail_one: {
        RefuseOrderDialog refuseDialog = new RefuseOrderDialog(context, true);
        refuseDialog.setRefuseListener(new CancelReasonListener(this));
        refuseDialog.show();
        break;
      }
      case R.id.tv_confirm_layout2_order_detail_one:
        DialogUtils
            .showDialog(getActivity(), "温馨提示", "确认收货？", "确定", "取消", true,
                new ConfirmReceiptListener(this));

        break;
      // The contact buttons of rows 2 and 4 both open a call dialog for the order's sTel number.
      case R.id.tv_contact_layout2_order_detail_one:
      case R.id.tv_contact_layout4_order_detail_one:
        DeviceUtils.showCallDialog(getActivity(), order.getsTel());
        break;
      case R.id.tv_evaluate_layout3_order_detail_one:
        openCommentPage();
        break;
      case R.id.tv_resubmit_layout5_order_detail_one:
        exitToMain();
        break;
      case R.id.tv_other_layout5_order_detail_one:
        exitToMain();
        break;
      case R.id.iv_hb:
        //分享红包
        if (redPacket != null) {
          ShareHelper.getInstance().share(getActivity(), redPacketImage,
              redPacket.getShare_title(), redPacket.getShare_icon(),
              redPacket.getShare_desc(), redPacket.getShare_link(), false);
        }
        break;
      default:
        break;
      }
    }
  }

  /**
   * 打开订单评价页面
   */
  private void openCommentPage() {
    if (order != null) {
      Bundle bundle = new Bundle();
      bundle.putString(ShopEvaluateFragment2.shopIdKey, order.getoId());
      ActivityLauncher.startSingleBack(context, PageRoute.MY_ORDER_COMMENT, bundle);
    }
  }

  /**
   * 退出订单详情到主页面
   */
  private void exitToMain() {
	// If only this activity is on the stack, a new main screen is started. Otherwise every
	// activity except the last two is finished, and a SELECT_PAGE_ACTION broadcast carries page
	// index 0. Both branches then finish this activity.
	if(ActivityStack.getInstance().getStack().size() == 1){
		ActivityLauncher.startMain(context);
		getActivity().finish();
	}else {
		ActivityStack.getInstance().finishAllExceptLastTwo();
		Intent intent = new Intent();
		intent.setAction(NewMainActivity.SELECT_PAGE_ACTION);
		intent.putExtra(NewMainActivity.PAGE_INDEX_KEY, 0);
		getActivity().sendBroadcast(intent);
		getActivity().finish();
	}
  }

  /**
   * 取消订单
   */
  class CancelOrderCallback extends JsonCallback<String> {

    public CancelOrderCallback(Context context) {
      super(context);
    }

    /**
     * The refresh and list broadcast run in onStart, which the callback calls only once the
     * server has accepted the cancel.
     */
    @Override
    public void onStart() {
      // refreshLayout is non-null here because the cancel buttons only act once order is set, and
      // the load that sets order also calls initRefreshView.
      hideLoading();
      refreshLayout.g();
      sendRefreshBroadcast();
    }

    @Override
    public void onFinish() {
      hideLoading();
    }
  }

  /**
   * 确认收货
   */
  class ConfirmReceiptCallback extends JsonCallback<String> {

    public ConfirmReceiptCallback(Context context) {
      super(context);
    }

    @Override
    public void onStart() {
      // Same sequence as the cancel callback: hide the loading indicator, call the refresh layout,
      // then broadcast the list refresh.
      hideLoading();
      refreshLayout.g();
      sendRefreshBroadcast();
    }

    @Override
    public void onFinish() {
      hideLoading();
    }
  }

  private void initRefreshView() {
    // The previous refresh layout is removed first, so each load leaves exactly one in the
    // container and listView points at the new one.
    detailContainer.removeAllViews();
    refreshLayout = new com.a.a.a.m(getActivity());
    detailContainer.addView(refreshLayout);

    refreshLayout.setOnRefreshListener(new DetailPullRefreshListener(this));
    com.a.a.a.a_2 loadingLayoutProxy = refreshLayout
        .getLoadingLayoutProxy();
    loadingLayoutProxy.setPullLabel("下拉刷新");
    loadingLayoutProxy.setReleaseLabel("松开刷新");
    loadingLayoutProxy.setRefreshingLabel("正在刷新");
    listView = refreshLayout.getRefreshableView();
    listView.setDividerHeight(0);
    listView.setCacheColorHint(Color.WHITE);
  }

  /**
   * 绑定订单详情
   */
  private void bindOrderDetail() {
    if (refreshLayout.d()) {
      refreshLayout.f();
    }
    if (order != null) {
      ((OrderDetailActivity) getActivity()).setTitleIfEmpty(order.getShopName());
      // OrderStateView is created against the listView made by initRefreshView, which is why
      // onItemsLoaded calls that method first.
      OrderStateView view = new OrderStateView(getActivity(), listView);
      view.setData(order);

      // These three strings must hold integers; Integer.valueOf throws NumberFormatException for
      // anything else, including null.
      int payType = Integer.valueOf(order.getPayment_type());
      int orderState = Integer.valueOf(order.getStatus());
      int comment = Integer.valueOf(order.getComment());
      // Status 3 with a positive comment value hides the whole action bar. Otherwise the current
      // row is hidden and one row is shown; for example, status 2 with payment type 1 shows row 4,
      // the contact layout with its cancel button.
      if (orderState == 3 && comment > 0) {
        actionLayout.setVisibility(View.GONE);
      } else {
        if (orderState == 2 && payType == 0) {
          hideLayout(currentLayoutIndex);
          showLayout(1);
        } else if (orderState == 8) {
          hideLayout(currentLayoutIndex);
          showLayout(2);
        } else if (orderState == 3 && comment == 0) {
          hideLayout(currentLayoutIndex);
          showLayout(3);
        } else if (orderState == 2 && payType > 0) {
          hideLayout(currentLayoutIndex);
          showLayout(4);
        } else {
          hideLayout(currentLayoutIndex);
          showLayout(5);
        }
      }

    }
  }

  /**
   * Hides rows 1 to 5. Index 0, which is the start value of currentLayoutIndex, and any other
   * value do nothing.
   */
  private void hideLayout(int index) {
    switch (index) {
    case 1:
      payLayout.setVisibility(View.GONE);
      break;
    case 2:
      confirmLayout.setVisibility(View.GONE);
      break;
    case 3:
      evaluateLayout.setVisibility(View.GONE);
      break;
    case 4:
      contactLayout.setVisibility(View.GONE);
      break;
    case 5:
      resubmitLayout.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }

  /**
   * Shows the given row and records it in currentLayoutIndex so the next bind can hide it. An
   * out-of-range index changes nothing, not even currentLayoutIndex.
   */
  private void showLayout(int index) {
    switch (index) {
    case 1:
      payLayout.setVisibility(View.VISIBLE);
      currentLayoutIndex = 1;
      break;
    case 2:
      confirmLayout.setVisibility(View.VISIBLE);
      currentLayoutIndex = 2;
      break;
    case 3:
      evaluateLayout.setVisibility(View.VISIBLE);
      currentLayoutIndex = 3;
      break;
    case 4:
      contactLayout.setVisibility(View.VISIBLE);
      currentLayoutIndex = 4;
      break;
    case 5:
      resubmitLayout.setVisibility(View.VISIBLE);
      currentLayoutIndex = 5;
      break;
    default:
      break;
    }
  }

  /**
   * 订单详情回调
   */
  class OrderDetailCallback extends JsonCallback<OrderDetailBean> {

    public OrderDetailCallback(Context context) {
      super(context);
    }

    @Override
    public void parseJson(String json, List<OrderDetailBean> items) {
      JSONObject root = JSON.parseObject(json);
      // The order is read from the data object; when data is missing or null, nothing is added to
      // items.
      OrderDetailBean bean = root.getObject("data", OrderDetailBean.class);
      if (bean != null) {
        items.add(bean);
      }
    }

    @Override
    public void onItemsLoaded(List<OrderDetailBean> items) {
      pageView.showContent();
      hideLoading();
      // Takes the first bean, since parseJson adds at most one.
      order = items.get(0);
      if (order.getActivity_red() != null && !TextUtils.isEmpty(order.getActivity_red().getShare_link())) {
        redPacket = order.getActivity_red();
        redPacketImage.setVisibility(View.VISIBLE);
      }

      initRefreshView();
      bindOrderDetail();
    }

    @Override
    public void onFinish() {
      if (NetworkUtils.isNetworkAvailable(OrderDetailFragment.this.context)) {
        pageView.setState(2);
      } else {
        pageView.setState(3);
      }
    }
  }

  private class OrderDetailRefreshReceiver extends BroadcastReceiver {
    private OrderDetailRefreshReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // refreshLayout is null until the first successful load, so a broadcast arriving earlier is
      // ignored.
      if (refreshLayout != null) {
        refreshLayout.g();
      }
    }
  }

  /**
   * 发送订单刷新广播
   */
  private void sendRefreshBroadcast() {
    // Sends the action that MyOrderContentFragment registers for, so its receiver reloads the list
    // and restores the saved scroll position.
    BroadcastUtils.sendBroadcastAction(context, MyOrderContentFragment.orderRefreshAction);
  }
}
