package com.tornenia.android.qrcode.bean;

/**
 * The answer to a scanned code: its type (book, activity, activityChargeCharge), the data of that
 * type and a message.
 */
public class ScanResponseDTO {
    private String qrType;
    private Object data;
    private String msg;

    public String getQrType() {
        return qrType;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
