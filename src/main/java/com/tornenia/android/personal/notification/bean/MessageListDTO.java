/*
 * Groups three message slots (trade, notify and communication), each holding a MessageDetailDTO,
 * with a matching count for each slot. It is a serializable bean with getters and setters only.
 * Keeping each slot paired with its count is left to the code that fills and reads it.
 */
package com.tornenia.android.personal.notification.bean;

import java.io.Serializable;

public class MessageListDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private MessageDetailDTO tradeMessage;

    private MessageDetailDTO notifyMessage;

    private MessageDetailDTO communicationMessage;

    /**
     * The three counts start at 0, so an instance whose counts were never set reads 0 rather than
     * null. A setter can still store null, so readers that unbox these values should allow for it.
     */
    private Integer newTradeNum = 0;

    private Integer newNotifyNum = 0;

    private Integer newCommunicateNum = 0;

    public MessageDetailDTO getCommunicationMessage() {
        return communicationMessage;
    }

    public Integer getNewCommunicateNum() {
        return newCommunicateNum;
    }

    public Integer getNewNotifyNum() {
        return newNotifyNum;
    }

    public Integer getNewTradeNum() {
        return newTradeNum;
    }

    public MessageDetailDTO getNotifyMessage() {
        return notifyMessage;
    }

    public MessageDetailDTO getTradeMessage() {
        return tradeMessage;
    }

    public void setCommunicationMessage(MessageDetailDTO communicationMessage) {
        this.communicationMessage = communicationMessage;
    }

    public void setNewCommunicateNum(Integer newCommunicateNum) {
        this.newCommunicateNum = newCommunicateNum;
    }

    public void setNewNotifyNum(Integer newNotifyNum) {
        this.newNotifyNum = newNotifyNum;
    }

    public void setNewTradeNum(Integer newTradeNum) {
        this.newTradeNum = newTradeNum;
    }

    public void setNotifyMessage(MessageDetailDTO notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void setTradeMessage(MessageDetailDTO tradeMessage) {
        this.tradeMessage = tradeMessage;
    }
}
