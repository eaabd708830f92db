/*
 * Lets the user pick a city and returns the choice to the caller. The cities come from the
 * "city_list" intent extra when it has entries; otherwise they are fetched with a POST and
 * appended when the response reports success data. Either way they land in the cities list that
 * the adapter shares, and a tap on a row ends the activity with that city. The back button
 * finishes without setting a result.
 */
package com.tornenia.android.homepage;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.recycleview.DividerItemDecoration2;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;
import com.tornenia.android.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页面
 */
public class CitySelectActivity extends BaseActivity {

    @BindView(R.id.rvCity)
    EmptyRecyclerView rvCity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    /**
     * Shared with the adapter by reference; it is only appended to and never replaced, so the
     * adapter always sees its current contents.
     */
    List<String> cities = new ArrayList<>();
    CityAdapter adapter;

    /**
     * No result is set here, so the caller receives Android's default RESULT_CANCELED.
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);

        ArrayList<String> citieStrs = getIntent().getStringArrayListExtra("city_list");
        // A missing extra and an empty one both lead to the network request.
        if (citieStrs == null || citieStrs.size() <= 0) {
            RequestParams params = new RequestParams();
            AsyncHttpClient client = appComponent.httpClient;
            // The adapter is assigned further down in this method, and the success callback uses
            // it, so that callback must not run before onCreate returns.
            client.post("https://api.reading.example/system/openedCities", params, new ApiResponseHandler(this) {
                @Override
                public final void onFailureText(int statusCode, Throwable error, String responseBody) {
                }

                @Override
                public final void onSuccessText(int statusCode, String responseBody) {
                    Response<List<String>> response = JsonUtils.fromJson(responseBody, new TypeToken<Response<List<String>>>() {
                    }.getType());
                    // Cities are added only when successData accepts the response; otherwise the
                    // list is left unchanged.
                    if (Response.successData(response)) {
                        // Appending to the shared list and then notifying is what makes the
                        // fetched cities appear, because the adapter reads this same list.
                        cities.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public final void onStart() {
                    super.onStart();
                }

                @Override
                public final void onFinishAction() {
                }
            });

        } else {
            cities.addAll(citieStrs);
        }

        tvTitle.setText(getString(R.string.select_city));

        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.addItemDecoration(new DividerItemDecoration2(this, 1, getResources()
                .getColor(R.color.line_gray)));
        rvCity.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created after any cities from the extra are added, so those cities show
        // on the first layout without a notify call.
        adapter = new CityAdapter(this, cities);
        rvCity.setAdapter(adapter);
    }


}
