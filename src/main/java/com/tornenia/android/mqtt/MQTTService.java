/*
 * Keeps one MQTT connection to a fixed broker, subscribes to a single topic after each successful
 * connect, and hands every incoming payload, wrapped in an MQTTMessage, to a static listener.
 * onStartCommand builds the client and options only while the static client is null; later calls
 * just ask connect to reconnect. Lost connections and failed connects both retry through the
 * shared reconnectAttempts counter, which a successful connect resets to zero. onDestroy
 * disconnects, closes and releases the client and clears the listener.
 */
package com.tornenia.android.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tornenia.android.common.util.DeviceUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.mqtt.bean.MQTTMessage;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    public final static String logTag = MQTTService.class.getSimpleName();

    /**
     * Static, so it outlives one Service instance; null means either not built yet or released by
     * disconnect, and onStartCommand uses that to decide whether to build a new one.
     */
    private static MqttAndroidClient client = null;
    private String serverUri = "tcp://broker.example:1883";
    private static String subscribeTopic = "udu_school";
    /**
     * Cleared by disconnect, so a listener must register again after the service is torn down.
     */
    private static MessageListener messageListener = null;

    private String userName = "dev";
    private String password = "YOUR_MQTT_PASSWORD";
    private MqttConnectOptions connectOptions;
    /**
     * Counts consecutive retries. With values 0 to 4 another connect is tried; at 5 connectionLost
     * tears the client down and onFailure stops retrying.
     */
    private int reconnectAttempts = 0;

    public static void setMessageListener(MessageListener messageListener) {
        MQTTService.messageListener = messageListener;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean prepared = true;
        // An existing client means setup already ran, so only a reconnect is tried, and that does
        // nothing when already connected.
        if(client != null) {
            connect();
            return super.onStartCommand(intent, flags, startId);
        }
        reconnectAttempts = 0;
        // The device id is both the MQTT client id and the content of the will payload.
        String deviceID = DeviceUtils.getDeviceId(this);
        client = new MqttAndroidClient(this, serverUri, deviceID);
        client.setCallback(mqttCallback);
        connectOptions = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, which is why
        // onSuccess subscribes again after every connect.
        connectOptions.setCleanSession(true);
        // Both values are in seconds: a 10 second connect timeout and a 20 second keep-alive.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);
        connectOptions.setUserName(userName);
        connectOptions.setPassword(password.toCharArray());

        // The broker publishes this will on the subscribed topic if the connection drops without a
        // clean disconnect, e.g. {"terminal_uid":"abc"} for device id abc.
        String willMessage = "{\"terminal_uid\":\"" + deviceID + "\"}";
        String topic = subscribeTopic;
        Integer qos = 0;
        Boolean retained = false;
        if (!willMessage.equals("") || !topic.equals("")) {
            // with a will message
            try {
                connectOptions.setWill(topic, willMessage.getBytes(), qos.intValue(), retained.booleanValue());
            } catch (Exception e) {
                // onFailure may itself call connect, so clearing prepared only stops the second
                // connect below.
                connectCallback.onFailure(null, e);
                prepared = false;
            }
        }
        if(prepared) {
            connect();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable throwable) {
            // Retries right away while the counter is under five; once it reaches five, disconnect
            // releases the client and clears the listener.
            if (reconnectAttempts < 5) {
                reconnectAttempts++;
                connect();
            } else {
                disconnect();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {//receive message
            // new String(byte[]) decodes with the platform default charset.
            String payload = new String(message.getPayload());
            MQTTMessage mqttMessage = new MQTTMessage();
            mqttMessage.setMessage(payload);
            if (messageListener != null) {
                messageListener.onMessage(mqttMessage);
            }
        }
        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        }
    };

    private IMqttActionListener connectCallback = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {//连接成功后订阅主题
            reconnectAttempts = 0;
            try {
                if (client != null) {
                    // QoS 1 gives at-least-once delivery, so the listener may receive the same
                    // payload twice.
                    client.subscribe(subscribeTopic, 1);
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            throwable.printStackTrace();
            // Unlike connectionLost, reaching five attempts here only stops retrying and leaves
            // the client in place.
            if (reconnectAttempts < 5) {
                reconnectAttempts++;
                connect();
            }
        }
    };

    private void connect() {
        if (client == null) {
            return;
        }
        boolean needConnect = !client.isConnected();

        try {
            // When the network is reported unavailable nothing is tried and no retry is scheduled,
            // so a later onStartCommand must trigger the next attempt.
            if(needConnect && !NetworkUtils.isNetworkUnavailable(this)) {
                // Asynchronous; the outcome arrives in connectCallback, not as a return value.
                client.connect(connectOptions, null, connectCallback);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the client last lets the next onStartCommand build a fresh one. If any earlier step
     * throws, the remaining steps are skipped and the client stays set.
     */
    private static void disconnect() {
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
                client.unregisterResources();
                client = null;
                messageListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy(){
        disconnect();
        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only as a started service.
        return null;
    }
}
