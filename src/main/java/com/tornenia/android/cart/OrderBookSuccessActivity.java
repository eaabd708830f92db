/*
 * Confirms a completed book order and offers recommended books related to the ordered ones.
 * onCreate sends the comma-joined bookCodes extra to the recommendation service and fills the
 * recommendBooks list that RecommendBookAdapter shares. It then posts a message to handler: 1
 * scrolls the page back to the top, and 5 hides the recommendation title and grid when nothing
 * comes back or the request fails. Buttons lead back to the main screen or to the member's book
 * list.
 */
package com.tornenia.android.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.ScrollGridView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.bean.BookInfoDTO;
import com.tornenia.android.personal.mbook.MyBookListActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderBookSuccessActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnMainPage)
    Button btnMainPage;
    @BindView(R.id.btnOrderDetail)
    Button btnOrderDetail;
    @BindView(R.id.svBookOrderResult)
    ScrollView svBookOrderResult;
    @BindView(R.id.gvRecommend)
    ScrollGridView gvRecommend;
    @BindView(R.id.llRecommendTitle)
    LinearLayout llRecommendTitle;
    /**
     * Wraps recommendBooks itself, so refilling that list and calling notifyDataSetChanged updates
     * the grid.
     */
    RecommendBookAdapter recommendAdapter;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btnMainPage)
    void onClickMainPage() {
        Intent intent = new Intent(OrderBookSuccessActivity.this, MainActivity.class);
        // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above it instead of stacking a new one on top, and this page also finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showStart", false);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnOrderDetail)
    void onClickOrderDetail() {

        // Unlike the main-page button, this one keeps the success page open, so Back returns here.
        Intent intent = new Intent(OrderBookSuccessActivity.this, MyBookListActivity.class);

        startActivity(intent);
    }

    /**
     * Owned by this activity and shown through recommendAdapter; only the recommendation response
     * fills it.
     */
    List<BookInfoDTO> recommendBooks = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_book_success);
        ButterKnife.bind(this);


        tvTitle.setText(getString(R.string.order_book_success_title));

        // bookCodes arrives as the comma-joined string that OrderBookActivity builds, for example
        // "A,B".
        String bookCodes = getIntent().getStringExtra("bookCodes");


        RequestParams params = new RequestParams();
        params.put("bookCodes", bookCodes);
        // Asks for nine books, which is three rows of the three-per-row grouping that
        // RecommendBookAdapter uses.
        params.put("size", 9 + "");
        appComponent.httpClient.get("https://mapi.library.example/book/recommends", params, new ApiResponseHandler(OrderBookSuccessActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onSuccessText(int statusCode, String responseText) {

                Response<Paged<BookInfoDTO>> res = JsonUtils.fromJson(responseText, new com.google.gson.reflect.TypeToken<Response<Paged<BookInfoDTO>>>() {
                }.getType());

                // A response without success data, or with a null list, goes to the hide branch.
                // An empty list also hides the section, after the old items are cleared.
                if (Response.successData(res) && res.getData().getListData() != null) {
                    recommendBooks.clear();
                    recommendBooks.addAll(res.getData().getListData());
                    recommendAdapter.notifyDataSetChanged();

                    if (recommendBooks.size() > 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(5);
                }

            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {

                handler.sendEmptyMessage(5);
            }
        });

        /*Book adapter binding*/
        recommendAdapter = new RecommendBookAdapter(this, recommendBooks);
        gvRecommend.setAdapter(recommendAdapter);

        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a stale tap position from indexing past the current end of the list.
                if (position >= 0 && position < recommendBooks.size()) {

                    Intent intent = new Intent(OrderBookSuccessActivity.this, BookDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("bookCode", recommendBooks.get(position).getBookCode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });


        svBookOrderResult.smoothScrollTo(0, 0);

    }


    /**
     * Runs on the main thread, where the response callback posts its outcome: 1 when books
     * arrived, 5 otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    svBookOrderResult.smoothScrollTo(0, 0);
                    break;
                case 5:

                    // Hides the heading as well as the grid, so no empty recommendation section
                    // remains.
                    llRecommendTitle.setVisibility(View.GONE);
                    gvRecommend.setVisibility(View.GONE);
                    break;

            }
            super.handleMessage(msg);
        }
    };
}
