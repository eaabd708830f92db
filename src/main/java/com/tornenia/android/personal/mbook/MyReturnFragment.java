/*
 * Shows returned book orders in a list fetched page by page from the listReturnBookOrders
 * endpoint. loadOrders fetches page 1 and replaces the list, while the scroll listener fetches
 * pageNo when scrolling stops near the end and appends the results. Both paths post numbered
 * messages to handler, which advances pageNo, toggles the empty message and the footer, and sets
 * finished once the list holds totalCount orders. The loading and finished flags stop scrolling
 * from starting a request while one is pending or after the last page. listGeneration makes a
 * scroll load drop its reply if a full reload began after it.
 */
package com.tornenia.android.personal.mbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.bean.BookOrderDTO;

import java.util.ArrayList;
import java.util.List;

public class MyReturnFragment extends BaseFragment{

    View rootView;

    @BindView(R.id.myReturnListView)
    ListView myReturnListView;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    MyReturnAdapter adapter;
    /**
     * Shared with the adapter by reference; every change here must be followed by
     * notifyDataSetChanged.
     */
    List<BookOrderDTO> orders = new ArrayList<BookOrderDTO>();
    private FooterViewManager footerViewManager;
    boolean loading = false; // 是否正在加载数据
    boolean finished = false; // 数据是否已经加载完毕，防止最后一页时出现重复load
    /**
     * Next page for the scroll path to request. For example, with totalCount 25 and pageSize 10:
     * page 1 holds 10, so message 1 makes pageNo 2. Page 2 brings 20, so message 2 makes it 3.
     * Page 3 brings 25, so message 5 sets finished.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Raised by each full reload, so a scroll load started before it is ignored when it returns.
     */
    int listGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        rootView = layoutInflater.inflate(R.layout.fragment_my_return, viewGroup, false);
        ButterKnife.bind(this, rootView);
        // The adapter gets this fragment's orders list itself, not a copy made here.
        adapter = new MyReturnAdapter((BaseActivity)getActivity(), orders);
        myReturnListView.setAdapter(adapter);
        footerViewManager = new FooterViewManager((BaseActivity) getActivity());
        // The footer starts hidden and is shown only by message 3 while a scroll load runs.
        footerViewManager.footerView.setVisibility(View.GONE);
        // isSelectable false keeps the footer row from being clicked or selected.
        myReturnListView.addFooterView(footerViewManager.footerView, null, false);
        myReturnListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Recomputed on every onScroll and read only when scrolling settles.
            private boolean atListEnd = false;

            // totalItemCount includes the footer. With 10 orders plus the footer it is 11, so the
            // flag turns on once firstVisibleItem + visibleItemCount reaches 10.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚动到倒数第二项及以后即视为到达底部
                this.atListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // scrollState 0 is SCROLL_STATE_IDLE, so a load starts only after scrolling stops
                // at the end, with pages left and no request pending.
                if (scrollState == 0 && this.atListEnd && !MyReturnFragment.this.finished && !MyReturnFragment.this.loading) {
                    // Message 3 shows the footer's loading tip. loading is set at once, so a
                    // further idle event cannot start a second request.
                    MyReturnFragment.this.handler.sendEmptyMessage(3);
                    MyReturnFragment.this.loading = true;
                    // Captures the generation when the request starts; if loadOrders runs before
                    // the reply arrives, every callback below returns without touching the list or
                    // the flags.
                    final int generation = MyReturnFragment.this.listGeneration;
                    RequestParams params = new RequestParams();
                    // pageNo is sent as it stands; only the handler's message 2 raises it, after a
                    // successful page.
                    params.put("pageNo", MyReturnFragment.this.pageNo);
                    params.put("pageSize", MyReturnFragment.this.pageSize);
                    MyReturnFragment.this.appComponent.httpClient.get("https://mapi.bookshop.example/order/listReturnBookOrders", params, new ApiResponseHandler(MyReturnFragment.this) {
                        @Override
                        public final void onSuccessText(int statusCode, String responseString) {
                            if (generation != MyReturnFragment.this.listGeneration) {
                                return;
                            }
                            Response response = (Response) JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<BookOrderDTO>>>() {
                            }.getType());
                            // A failed or empty load-more leaves the list as it is, hides the footer
                            // and says so. onFinishAction clears loading, so the next idle scroll
                            // retries the same page.
                            if (Response.successData(response) && ((Paged) response.getData()).getListData() != null) {
                                MyReturnFragment.this.orders.addAll(((Paged) response.getData()).getListData());
                                MyReturnFragment.this.adapter.notifyDataSetChanged();
                                // Compares the rows held so far with the server's totalCount. For
                                // example, 20 of 25 sends message 2, while 25 of 25 sends message
                                // 5 and ends scroll loading.
                                if (MyReturnFragment.this.orders.size() >= ((Paged) response.getData()).getTotalCount()) {
                                    MyReturnFragment.this.handler.sendEmptyMessage(5);
                                } else {
                                    MyReturnFragment.this.handler.sendEmptyMessage(2);
                                }
                            } else {
                                onFailureText(statusCode, null, responseString);
                            }

                        }

                        @Override
                        public final void onFailureText(int statusCode, Throwable error, String responseString) {
                            if (generation != MyReturnFragment.this.listGeneration) {
                                return;
                            }
                            MyReturnFragment.this.footerViewManager.footerView.setVisibility(View.GONE);
                            Toast.makeText((BaseActivity) getActivity(), "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public final void onFinishAction() {
                            // Only a current-generation reply clears loading; a stale one leaves
                            // the flag to the reload now running, which clears it in its own
                            // onFinishAction.
                            if (generation == MyReturnFragment.this.listGeneration) {
                                MyReturnFragment.this.loading = false;
                            }
                        }

                        @Override
                        public final void onStart() {
                            super.onStart();
                        }
                    });
                }

            }
        });

        // No header view is added and the footer is not selectable, so position indexes orders
        // directly.
        myReturnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent i = new Intent((BaseActivity)getActivity(), BookDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the order's bookCode under the key "bookCode".
                bundle.putString("bookCode", orders.get(position).getBookCode());
                i.putExtras(bundle);
                ((BaseActivity)getActivity()).startActivity(i);
            }
        });
        // The first page is requested as soon as the views exist.
        loadOrders();
        return rootView;
    }

    /**
     * Reloads from page 1 each time the fragment becomes visible to the user while it has an
     * activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ((BaseActivity)getActivity() != null && isVisibleToUser) {
            loadOrders();
        }
    }

    /**
     * 重新加载第一页已归还订单，替换当前列表
     * */
    private void loadOrders(){
        // Raising the generation makes any pending scroll load ignore its reply.
        listGeneration++;
        // loading blocks scroll loads until this request finishes, and clearing finished lets
        // scrolling fetch more pages after the reload.
        loading = true;
        finished = false;
        RequestParams params = new RequestParams();
        // Always asks for page 1, while pageNo itself is reset only when the reply succeeds.
        params.put("pageNo", 1);
        params.put("pageSize", pageSize);
        appComponent.httpClient.get("https://mapi.bookshop.example/order/listReturnBookOrders", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String responseString) {
                Response<Paged<BookOrderDTO>> response = (Response) JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<BookOrderDTO>>>(){}.getType());
                if (Response.successData(response) && response.getData().getListData() != null) {
                    // On success the list is cleared and refilled in one step, so old rows never
                    // mix with the new first page.
                    orders.clear();
                    pageNo = 1;
                    orders.addAll(response.getData().getListData());
                    adapter.notifyDataSetChanged();
                    if (orders.size() >= response.getData().getTotalCount()) {
                        handler.sendEmptyMessage(5);
                    } else {
                        // Message 1 raises pageNo from 1 to 2, so the next scroll load asks for
                        // page 2.
                        handler.sendEmptyMessage(1);
                    }
                    myReturnListView.setSelection(0);
                } else {
                    // An unsuccessful reply or one with no list is treated like a network failure:
                    // message 4 empties the list and shows the empty message.
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error,
                                      String responseString) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFinishAction() {
                loading = false;
            }
        });
    }
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, and handles
     * messages there in the order they are sent.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1: // 首页加载完成，还有更多
                    ++MyReturnFragment.this.pageNo;
                    if (MyReturnFragment.this.orders.size() > 0) {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.VISIBLE);
                    }

                    // Right after the first page pageNo is 2, so only a fresh reload scrolls back
                    // to the top here.
                    if (MyReturnFragment.this.pageNo == 2) {
                        MyReturnFragment.this.myReturnListView.setSelection(0);
                    }
                    break;
                case 2: // 加载更多完成，还有更多
                    ++MyReturnFragment.this.pageNo;
                    if (MyReturnFragment.this.orders.size() > 0) {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3: // 显示加载中
                    MyReturnFragment.this.footerViewManager.footerView.setVisibility(View.VISIBLE);
                    MyReturnFragment.this.footerViewManager.setLoadMoreTip(MyReturnFragment.this.getString(R.string.footer_loading_state_loading));
                    break;
                // Clears rows already shown and hides the footer; pageNo is left unchanged.
                case 4: // 加载失败或无数据
                    MyReturnFragment.this.orders.clear();
                    MyReturnFragment.this.adapter.notifyDataSetChanged();
                    MyReturnFragment.this.footerViewManager.footerView.setVisibility(View.GONE);
                    MyReturnFragment.this.tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                case 5: // 全部加载完毕
                    // finished blocks further scroll loads until loadOrders clears it.
                    MyReturnFragment.this.finished = true;
                    // The footer hides half a second later, so the finish tip set below is briefly
                    // visible if the footer was showing.
                    MyReturnFragment.this.footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyReturnFragment.this.footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500L);
                    MyReturnFragment.this.footerViewManager.setLoadMoreTip(MyReturnFragment.this.getString(R.string.footer_loading_state_finish));
                    if (MyReturnFragment.this.orders.size() > 0) {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        MyReturnFragment.this.tvEmptyMessage.setVisibility(View.VISIBLE);
                    }

                    // pageNo is still 1 only when the first page already held everything, so the
                    // list returns to the top.
                    if (MyReturnFragment.this.pageNo == 1) {
                        MyReturnFragment.this.myReturnListView.setSelection(0);
                    }
                    break;
                default:
            }
        }
    };
}
