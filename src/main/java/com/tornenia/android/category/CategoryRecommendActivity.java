/*
 * Shows one list of recommended books, fetched once when the activity is created. onCreate wires
 * the back button, the list, a footer that shows the empty state, and item clicks, then calls
 * loadBooks. loadBooks asks for 20 books and refills, in place, the same books list that the
 * adapter reads.
 */
package com.tornenia.android.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended books (the home page's "recommend" tile): one list from /book/recommends; a book
 * opens its detail.
 */
public class CategoryRecommendActivity extends BaseActivity {

    ListView lvBookList;
    /**
     * The empty-state view is a list footer rather than the ListView's empty view, so it shows
     * below any rows.
     */
    View emptyView;
    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned.
     */
    List<EduPointBookInfoDTO> books = new ArrayList<>();
    CategoryBooksAdapter booksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_recommend);

        findViewById(R.id.iBtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvBookList = (ListView) findViewById(R.id.lvBookList);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        // The footer is added before setAdapter, which older ListView versions require; it starts
        // as GONE until a load result decides.
        lvBookList.addFooterView(emptyView);
        booksAdapter = new CategoryBooksAdapter(this, books);
        lvBookList.setAdapter(booksAdapter);
        lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer takes the row after the last book, so with 3 books a tap on position
                // 3 is ignored. No header exists, so each other position is the book's index.
                if (position < books.size()) {
                    Intent intent = new Intent(CategoryRecommendActivity.this, BookDetailActivity.class);
                    intent.putExtra("bookCode", books.get(position).getBookCode());
                    startActivity(intent);
                }
            }
        });
        loadBooks();
        StatusBarUtils.setStatusBarColor(this, R.color.search_green);
    }

    void loadBooks() {
        RequestParams params = new RequestParams();
        // RequestParams gets the page size as the string "20".
        params.put("size", 20 + "");
        appComponent.httpClient.get("https://mapi.library.example/book/recommends", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Response<Paged<EduPointBookInfoDTO>> res = JsonUtils.fromJson(responseText, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                }.getType());
                // Clearing first means a successful response with no data leaves an empty list,
                // which then shows the footer.
                books.clear();
                // Either an unsuccessful response or a null listData leaves the list empty.
                if (Response.successData(res) && res.getData().getListData() != null) {
                    books.addAll(res.getData().getListData());
                }
                booksAdapter.notifyDataSetChanged();
                // For example, 0 books makes the footer visible, and 5 books hides it.
                emptyView.setVisibility(books.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {
                // On failure the footer shows, but the books list and adapter are not changed, so
                // rows from an earlier load would stay.
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
