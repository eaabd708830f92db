/*
 * Callback that receives each payload the MQTT service forwards, wrapped in an MQTTMessage.
 */
package com.tornenia.android.mqtt;

import com.tornenia.android.mqtt.bean.MQTTMessage;

public interface MessageListener {
    public void onMessage(MQTTMessage msg);
}
