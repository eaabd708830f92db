/*
 * Shows a placed book order: its document code as text and as a square QR image, the member's
 * mobile number, the creation time, and the ordered books, each of which opens its detail page on
 * tap. onCreate then starts OrderPollTask on the main-thread handler, which asks the server every
 * pollDelay whether the order document has succeeded. The shared polling flag ties these together:
 * the task reschedules itself while the flag is true, and both success and onDestroy clear it. On
 * success the books are removed from the local cart and OrderBookSuccessActivity opens with their
 * codes.
 */
package com.tornenia.android.cart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.CommonBookAdapter;
import com.tornenia.android.book.bean.BookDTO;
import com.tornenia.android.cart.bean.BookOrderDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.LayoutUtils;
import com.tornenia.android.common.ui.ScrollListView;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.qrcode.QrCodeEncoder;
import com.tornenia.android.startlogin.MemberSession;

import java.util.Date;

public class OrderBookActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvDocCode)
    TextView tvDocCode;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.ivDocCode)
    ImageView ivDocCode;


    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.tvDiscountMessage)
    TextView tvDiscountMessage;
    @BindView(R.id.svBookOrderResult)
    ScrollView svBookOrderResult;

    private CommonBookAdapter bookAdapter;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    /**
     * Milliseconds between polls, and also the delay before the first poll.
     */
    private int pollDelay = 1000;
    /**
     * Read by every OrderPollTask run and response; setting it to false stops the chain at its
     * next run.
     */
    boolean polling = true;
    BookOrderDTO bookOrder;


    /**
     * Created while the activity is constructed, so posted tasks run on the main thread, where the
     * views and the polling flag are used.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_book);
        ButterKnife.bind(this);


        tvTitle.setText(getString(R.string.order_book_title));

        // Without the book_order extra nothing below runs: the views keep their layout defaults
        // and no polling starts.
        bookOrder = (BookOrderDTO) getIntent().getSerializableExtra("book_order");

        if (bookOrder != null) {
            // The discount text and message are shown only when MemberSession.isOldMemberActive()
            // is true.
            if (!MemberSession.isOldMemberActive()) {
                tvDiscount.setVisibility(View.GONE);
                tvDiscountMessage.setVisibility(View.GONE);
            }
            tvDocCode.setText(bookOrder.getDocCode());
            tvMember.setText(bookOrder.getMobileNo());
            tvCreateTime.setText(StringUtils.formatDate(new Date(bookOrder.getCreateTime())));

            // The QR image is square, with the width that fitImageToScreen returns used for both
            // sides. Multiplying by 1.0 and casting back leaves the height equal to the width.
            int width = LayoutUtils.fitImageToScreen(this, ivDocCode, ImageView.ScaleType.FIT_XY);
            int height = width;


            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(width, (int) (height * 1.0));
            Bitmap bitmap = null;
            // An encoding failure is swallowed, which leaves bitmap null so the image view keeps
            // its current content.
            try {
                bitmap = qrCodeEncoder.encodeToBitmap(bookOrder.getDocCode());

            } catch (Exception e) {
            }

            if (bitmap != null) {
                ivDocCode.setImageBitmap(bitmap);
            }
            bookAdapter = new CommonBookAdapter(this, bookOrder.getSimpleBookInfoDTOS());
            listView.setAdapter(bookAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(OrderBookActivity.this, BookDetailActivity.class);

                    Bundle bundle = new Bundle();
                    // Positions map straight onto the order's book list, the same list the adapter
                    // shows.
                    bundle.putString("bookCode", bookOrder.getSimpleBookInfoDTOS().get(position).getBookCode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            svBookOrderResult.smoothScrollTo(0, 0);

            // The first poll runs pollDelay (1000 ms) after the views are filled.
            OrderPollTask orderPollTask = new OrderPollTask(bookOrder.getDocCode());
            handler.postDelayed(orderPollTask, pollDelay);
        }
    }

    /**
     * Each run reschedules itself first and then sends one request, so requests go out every
     * pollDelay without waiting for earlier responses. A run that finds polling false returns
     * without rescheduling, which ends the chain.
     */
    final class OrderPollTask implements Runnable {
        private String docCode;

        public OrderPollTask(String docCode) {
            this.docCode = docCode;
        }

        @Override
        public final void run() {
            try {

                if (polling) {
                    handler.postDelayed(this, pollDelay);
                } else {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("docCode", docCode);

                appComponent.httpClient.get("https://mapi.library.example/order/isBookDocSuccess", params, new ApiResponseHandler(OrderBookActivity.this) {

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onFinishAction() {
                    }

                    @Override
                    public void onSuccessText(int statusCode, String responseText) {

                        Response<Boolean> res = JsonUtils.fromJson(responseText, new com.google.gson.reflect.TypeToken<Response<Boolean>>() {
                        }.getType());
                        // Requests can overlap, so the polling check stops a late second success
                        // response from deleting cart items and opening the success page again.
                        // Only a successful response whose data is true counts.
                        if (polling && Response.successData(res) && res.getData()) {

                            // delete cart item
                            CartBookStore cartBookStore = new CartBookStore(OrderBookActivity.this);
                            for (BookDTO b : bookOrder.getSimpleBookInfoDTOS()) {
                                cartBookStore.deleteByQrcode(b.getBookQrCode());
                            }

                            // go success page
                            polling = false;

                            // polling is cleared just above, before the next page opens, so any
                            // run already queued on the handler returns at once.
                            Intent intent = new Intent(OrderBookActivity.this, OrderBookSuccessActivity.class);

                            // Book codes are joined with commas and the trailing comma is cut:
                            // codes A and B give "A,B," and then "A,B". An empty order leaves the
                            // empty string.
                            String bookCodes = "";
                            for (BookDTO b : bookOrder.getSimpleBookInfoDTOS()) {
                                bookCodes += b.getBookCode() + ",";
                            }
                            intent.putExtra("bookCodes", bookCodes.length() > 1 ? bookCodes.substring(0, bookCodes.length() - 1) : bookCodes);

                            startActivity(intent);

                            finish();
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String responseText) {

                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll chain: the next queued run sees false and does not reschedule.
        polling = false;
    }
}
