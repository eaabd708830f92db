/*
 * Sends a scanned QR string to the server and acts on the reply according to its qrType. A "book"
 * reply is converted to CartBookDTO and stored in the local cart unless a row with the same code
 * already exists. An "activity" reply passes the server message to the callback, and
 * "activityChargeCharge" opens SimpleUpdateActivity with the raw data. Failures, whether from the
 * server or the network, go to the callback, a toast, or both.
 */
package com.tornenia.android.qrcode;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.cart.CartBookStore;
import com.tornenia.android.cart.bean.CartBookDTO;
import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.cart.bean.CartBookPODao;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.ChargeActivityDTO;
import com.tornenia.android.personal.info.SimpleUpdateActivity;
import com.tornenia.android.qrcode.bean.ScanResponseDTO;

import java.util.Date;
import java.util.List;

public final class QrCodeScanner {


    /**
     * Optional; every call on it is null-checked, so scanning works without a listener.
     */
    public ScanCallback callback = null;

    BaseActivity activity;

    public QrCodeScanner(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * 扫码接口
     *
     * @param qrcode
     */
    public final void scan(final String qrcode) {
        RequestParams params = new RequestParams();
        params.put("qrCode", qrcode);

        // Posted with the activity's shared HTTP client; the handler methods below run when the
        // request completes.
        this.activity.appComponent.httpClient.post("https://mapi.example/uniform/scan",
                params, new ApiResponseHandler(activity) {
                    @Override
                    public void onSuccessText(int arg0, String arg1) {
                        Response<ScanResponseDTO> response = JsonUtils.fromJson(
                                arg1, new TypeToken<Response<ScanResponseDTO>>() {
                                }.getType());
                        // An unknown qrType falls through all three branches and does nothing.
                        if (Response.successData(response)) {
                            if ("book".equals(response.getData().getQrType())) {
                                // Converting through JSON turns the generic data object into a
                                // CartBookDTO.
                                CartBookDTO cartBookDTO = JsonUtils.fromJson(
                                        JsonUtils.toJson(response.getData().getData()),
                                        CartBookDTO.class);
                                // The trimmed code is stored on the DTO and used for the duplicate
                                // check; a null code stays null.
                                String code = qrcode == null ? null : qrcode.trim();
                                cartBookDTO.setCartQrcode(code);
                                cartBookDTO.setCheck(true);
                                // 加入购物车（已存在相同二维码则不重复插入）
                                CartBookStore cartBookStore = new CartBookStore(activity);
                                if (cartBookDTO != null) {
                                    boolean exists;
                                    // A null or empty code skips the query and always inserts;
                                    // scanning the same code twice finds one row the second time,
                                    // so nothing is inserted.
                                    if (code != null && code.length() != 0) {
                                        List<CartBookPO> list = cartBookStore.cartBookDao.queryBuilder()
                                                .where(CartBookPODao.Properties.Qrcode.eq(code.trim())).build().list();
                                        exists = list != null && list.size() > 0;
                                    } else {
                                        exists = false;
                                    }
                                    if (!exists) {
                                        CartBookPO po = new CartBookPO();
                                        po.setQrcode(code);
                                        new StringBuilder("---insertData---  ").append(JsonUtils.toJson(cartBookDTO));
                                        // The row keeps the whole DTO as JSON text, together with
                                        // the scan time.
                                        po.setText(JsonUtils.toJson(cartBookDTO));
                                        po.setDate(new Date());
                                        cartBookStore.cartBookDao.insert(po);
                                    }
                                }
                                // The success toast and onBookAdded follow even when the book was
                                // already in the cart.
                                String tip = activity.getString(R.string.qr_code_success);
                                if (callback != null)
                                    callback.onBookAdded();
                                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                            } else if ("activity".equals(response.getData().getQrType())) {
                                String msg = response.getData().getMsg();
                                // Only a non-empty message reaches the callback; this branch shows
                                // no toast.
                                if (callback != null
                                        && !StringUtils.isEmpty(msg))
                                    callback.onActivityScanned(msg);

                            } else if ("activityChargeCharge".equals(response.getData().getQrType())) {
                                // The data is re-serialized to JSON so it can be both checked and
                                // passed as a string extra.
                                String datastr = JsonUtils.toJson(response.getData().getData());
                                try {
                                    // The parse only checks that data fits ChargeActivityDTO
                                    // (JsonUtils gives null when it does not) and its result is
                                    // discarded. The raw JSON goes in the "data" extra, and a
                                    // parse failure reports an error instead of opening the screen.
                                    if (JsonUtils.fromJson(datastr, ChargeActivityDTO.class) == null)
                                        throw new IllegalArgumentException("not a charge activity: " + datastr);
                                    Intent intent = new Intent(activity, SimpleUpdateActivity.class);
                                    intent.putExtra("data", datastr);
                                    intent.putExtra("SimpleUpdateType", 2);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    // Also reached when starting the screen throws; both the
                                    // caller and the user see the generic error.
                                    String tip = activity.getString(R.string.qr_code_error);
                                    if (callback != null)
                                        callback.onScanFailed(tip);
                                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // On a server error with messages, the first message goes to the
                            // callback if non-empty and no toast is shown. Without messages, only
                            // the generic toast appears and the callback is not called.
                            String tip = activity.getString(R.string.qr_code_error);
                            if (Response.hasMessage(response)) {
                                String message = response.getMessages().get(0);
                                if (callback != null
                                        && !StringUtils.isEmpty(message))
                                    callback.onScanFailed(message);

                            } else {
                                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailureText(int arg0, Throwable arg1, String arg2) {
                        // On a network or HTTP failure, both the callback and a toast get the
                        // generic error text.
                        String tip = activity.getString(R.string.qr_code_error);
                        if (callback != null)
                            callback.onScanFailed(tip);
                        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinishAction() {
                    }

                });
    }
}
