/*
 * Mutable holder for a channel's code, name, parent channel id and prior, with plain accessors and
 * no validation.
 */
package com.tornenia.android.category.bean;

public class Channel {
    private String channelCode;
    private String channelName;
    /**
     * These boxed Integers stay null until set, so a caller that unboxes getParentChannelId or
     * getPrior on an unset object gets a NullPointerException.
     */
    private Integer parentChannelId;
    private Integer prior;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getParentChannelId() {
        return parentChannelId;
    }

    public Integer getPrior() {
        return prior;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setParentChannelId(Integer parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    public void setPrior(Integer prior) {
        this.prior = prior;
    }
}
