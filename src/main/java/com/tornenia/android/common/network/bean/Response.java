package com.tornenia.android.common.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The backend's reply envelope: {"result","data","messages","exceptionType"}.
 */
public class Response<T> implements Serializable {

    private String result;
    private T data;
    private List<String> messages;
    private String exceptionType;

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    /** A reply that succeeded and carries data. */
    public static boolean successData(Response<?> response) {
        return response != null && "success".equals(response.result) && response.data != null;
    }

    /** A reply with at least one message to show. */
    public static boolean hasMessage(Response<?> response) {
        return response != null && response.messages != null && !response.messages.isEmpty();
    }
}
