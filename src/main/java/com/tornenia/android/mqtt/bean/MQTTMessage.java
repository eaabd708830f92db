package com.tornenia.android.mqtt.bean;

/**
 * One message pushed on the MQTT topic, its payload as text.
 */
public class MQTTMessage {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
