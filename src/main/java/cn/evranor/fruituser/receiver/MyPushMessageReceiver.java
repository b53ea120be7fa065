package cn.evranor.fruituser.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.PushBaiduBean;
import cn.evranor.fruituser.manager.NotificationHelper;
import cn.evranor.fruituser.manager.PrefStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

// 自定义消息接收器
public class MyPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        if (errorCode==0){
            //保存address
            PushBaiduBean pushBean = new PushBaiduBean(userId,channelId);
            PrefStore.getInstance().savePushBean(pushBean);
        }
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        if (!TextUtils.isEmpty(message)){
            JSONObject data = JSON.parseObject(message);
            String title = data.getString("description");
            JSONObject customData = data.getJSONObject("custom_content");

            String oId = customData.getString("oId");
            NotificationHelper.getInstance().showOrderNotification(context, R.drawable.ic_launcher, "新消息", title, oId);
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {

    }
    
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {

    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }
}
