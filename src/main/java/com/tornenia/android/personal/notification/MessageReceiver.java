/*
 * Records the system notification ids of shown push notifications so the notification list screen
 * can dismiss them later. The push SDK calls onNotifactionShowedResult each time a notification is
 * displayed. Payment-related text raises the home page refresh flag, and the messageType in the
 * JSON custom content sorts the id into one of two static lists. NotificationAdapter reads those
 * lists, cancels the ids and clears them. The other callbacks do nothing.
 */
package com.tornenia.android.personal.notification;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.HomePageV2Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Holds the ids of shown notifications whose messageType is 1. The list is static so it
     * outlives any one screen, and NotificationAdapter empties it after cancelling the ids.
     */
    public static List<Integer> moneyNotificationIds = new ArrayList<>();
    public static List<Integer> messageNotificationIds = new ArrayList<>();
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
    }
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null ) {
            return;
        }
        try{
            // Either payment phrase in the visible text sets the home page fragment's
            // needTaskRefresh flag. A null content throws here and is swallowed by this catch, so
            // it does not affect the id bookkeeping below.
            if(notifiShowedRlt.getContent().contains("租金支付") || notifiShowedRlt.getContent().contains("报损支付")){
                String json = notifiShowedRlt.getContent();
                HomePageV2Fragment.needTaskRefresh = true;
            }
        }catch(Exception ignored){}
        try{
            String json = notifiShowedRlt.getCustomContent();
            Map<String,Object> temp = JsonUtils.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
            // For custom content {"messageType":"2"} the id goes to messageNotificationIds. A
            // messageType that is missing, not a string or not an integer throws, and the catch
            // drops it, so no id is recorded.
            String messageType = (String) temp.get("messageType");
            int mType = Integer.parseInt(messageType);
            if(mType ==1){
                moneyNotificationIds.add(notifiShowedRlt.getNotifactionId());
            }else if(mType == 2){
                messageNotificationIds.add(notifiShowedRlt.getNotifactionId());
            }
        }catch(Exception ex){
        }
    }
}
