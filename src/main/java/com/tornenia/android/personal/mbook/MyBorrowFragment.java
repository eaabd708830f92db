/*
 * Shows the member's borrowed book orders in a paged list and lets them view a book's QR code or
 * report a lost book for compensation. Requests go through appComponent.httpClient, and their
 * callbacks send numbered messages to handler, which redraws the adapter and sets the footer, the
 * empty text and pageNo. A full refresh (loadBorrowList) fetches page 1 and raises listGeneration.
 * Scrolling to the bottom appends the next page, and its result is dropped if a refresh began
 * after it started. The fields loading, allLoaded and pageNo are shared by both load paths.
 */
package com.tornenia.android.personal.mbook;

import android.app.Dialog;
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
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.third.dialog.DialogInfo;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.bean.BookOrderDTO;
import com.tornenia.android.personal.bean.ChargeConfig;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

public class MyBorrowFragment extends BaseFragment {


    @BindView(R.id.myBorrowListView)
    ListView myBorrowListView;

    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;


    /**
     * Built over borrowList; the handler calls notifyDataSetChanged after each change to that
     * list.
     */
    private MyBorrowAdapter adapter;
    /**
     * Its footerView is added to the list as the loading and finished indicator, and it starts
     * hidden.
     */
    private FooterViewManager footerManager;
    /**
     * Holds every loaded order in display order; positions from item clicks index straight into
     * it.
     */
    List<BookOrderDTO> borrowList = new ArrayList<BookOrderDTO>();
    View rootView;
    /**
     * True while a page request is in flight; scroll loads are skipped while it is set, so the
     * same page is not requested twice.
     */
    boolean loading = false;
    /**
     * Set once borrowList holds at least the server's totalCount; it blocks further scroll loads
     * until the next refresh clears it.
     */
    boolean allLoaded = false;
    /**
     * Page the next scroll load will request; codes 1 and 2 advance it after a page is added, so
     * after a refresh with more remaining it is 2.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Raised by each full refresh, so a scroll load started before it is ignored when it returns.
     */
    int listGeneration = 0;

    /**
     * The dialog currently shown, shared by the QR-code and breakage dialogs; their callbacks
     * cancel whatever this field refers to when they run.
     */
    private Dialog dialog = null;

    /**
     * Discount shown in the breakage explanation; it stays 8 unless the charge config request
     * succeeds.
     */
    double breakageDiscount = 8D;

    /**
     * Toast text for a breakage request that fails or is answered with anything other than true.
     */
    static String breakageFailedMessage = "图书报损失败，请稍后再试";

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; the load callbacks
     * change the list views only through the codes below.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 1: the first page of a refresh was added and more remain. pageNo goes from
                // 1 to 2, and the check for 2 then scrolls back to the top.
                case 1:
                    pageNo++;
                    adapter.notifyDataSetChanged();
                    if (borrowList.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    if (pageNo == 2) {
                        myBorrowListView.setSelection(0);
                    }
                    break;
                // Code 2: a scroll load appended a page and more remain; pageNo advances but the
                // scroll position is left alone.
                case 2:
                    pageNo++;
                    adapter.notifyDataSetChanged();
                    if (borrowList.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                // Code 3: a scroll load has started, so the footer shows the loading tip.
                case 3:
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                // Code 4: a refresh failed or returned no list, so the old rows are cleared and
                // the empty message is shown.
                case 4:
                    borrowList.clear();
                    adapter.notifyDataSetChanged();
                    footerManager.footerView.setVisibility(View.GONE);
                    tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                // Code 5: everything up to totalCount is loaded. pageNo is not advanced here, so a
                // refresh that fits in one page leaves it at 1, which the check below uses to jump
                // to the top.
                case 5:
                    allLoaded = true;
                    adapter.notifyDataSetChanged();
                    // The footer stays visible for 500 ms so the finished tip set below can be
                    // seen, then it hides.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    if (borrowList.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    if (pageNo == 1) {
                        myBorrowListView.setSelection(0);
                    }
                    break;
                // Code 6: a row was removed after a breakage. The list is redrawn without touching
                // pageNo and jumps to the top only while just the first page is loaded.
                case 6:
                    adapter.notifyDataSetChanged();
                    if (borrowList.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    if (pageNo == 2) {
                        myBorrowListView.setSelection(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my_borrow, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new MyBorrowAdapter((BaseActivity) getActivity(), borrowList);
        myBorrowListView.setAdapter(adapter);
        footerManager = new FooterViewManager((BaseActivity) getActivity());
        footerManager.footerView.setVisibility(View.GONE);
        // Added as not selectable, so the footer gives no item click and click positions stay
        // inside borrowList.
        myBorrowListView.addFooterView(footerManager.footerView, null, false);
        myBorrowListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            //滚动到最底部标识
            private boolean scrolledToBottom = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts as bottom when the last visible row reaches one before the final item;
                // e.g. with 11 items, firstVisibleItem 4 and 6 visible, 4 + 6 = 10 >= 10.
                scrolledToBottom = totalItemCount > 0 &&
                        ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads only once scrolling has stopped at the bottom, not on every onScroll
                // callback.
                if (scrollState == SCROLL_STATE_IDLE && scrolledToBottom) {
                    if (allLoaded || loading) {
                        return;
                    }
                    // Code 3 shows the loading footer before the request goes out; loading is set
                    // at once, so a second idle event cannot start a duplicate request.
                    handler.sendEmptyMessage(3);
                    loading = true;
                    // Captured so the callbacks can tell whether a refresh started while this
                    // request was pending; if one did, the refresh owns borrowList and loading and
                    // this result is ignored.
                    final int generation = listGeneration;

                    RequestParams params = new RequestParams();
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);

                    appComponent.httpClient.get("https://mapi.lending.example/order/listBorrowingBookOrders",
                            params,
                            new ApiResponseHandler(MyBorrowFragment.this) {
                                @Override
                                public void onSuccessText(int statusCode, String responseBody) {
                                    if (generation != listGeneration) {
                                        return;
                                    }
                                    Response<Paged<BookOrderDTO>> responseResult = JsonUtils.fromJson(responseBody,
                                            new TypeToken<Response<Paged<BookOrderDTO>>>() {
                                            }.getType());
                                    // Appends the page. Example with pageSize 10 and totalCount
                                    // 25: the refresh holds 10, page 2 brings 20 (code 2, pageNo
                                    // 3), and page 3 brings 25, which reaches totalCount and sends
                                    // code 5.
                                    if (Response.successData(responseResult) && responseResult.getData().getListData() != null) {
                                        List<BookOrderDTO> listData = responseResult.getData().getListData();
                                        borrowList.addAll(listData);
                                        // The total count is copied into
                                        // MemberSession.memberLevel, and
                                        // MeFragment.needRefreshBookCount is raised only when it
                                        // differs from the stored value.
                                        if (MemberSession.memberLevel != responseResult.getData().getTotalCount()) {
                                            MeFragment.needRefreshBookCount = true;
                                        }
                                        MemberSession.memberLevel = responseResult.getData().getTotalCount();

                                        if (borrowList.size() >= responseResult.getData().getTotalCount()) {
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            handler.sendEmptyMessage(2);
                                        }
                                    } else {
                                        // A non-success response, or one without a list, is
                                        // handled like a network failure: the footer hides and a
                                        // toast shows, with the list left as it is.
                                        onFailureText(statusCode, null, responseBody);
                                    }

                                }

                                @Override
                                public void onFailureText(int statusCode, Throwable throwable, String responseBody) {
                                    if (generation != listGeneration) {
                                        return;
                                    }
                                    footerManager.footerView.setVisibility(View.GONE);
                                    Toast.makeText((BaseActivity) getActivity(), "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFinishAction() {
                                    // Only the current generation may clear loading, because a
                                    // stale request finishing must not clear the flag a newer
                                    // refresh has set.
                                    if (generation == listGeneration) {
                                        loading = false;
                                    }
                                }
                            });
                }
            }


        });
        myBorrowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the book detail page for the clicked order, passing its bookCode.
                Intent intent = new Intent((BaseActivity) getActivity(), BookDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bookCode", borrowList.get(i).getBookCode());
                intent.putExtras(bundle);
                ((BaseActivity) getActivity()).startActivity(intent);
            }
        });
        // Receives the QR-code and breakage actions the adapter reports for a row.
        adapter.actionListener = new BorrowActionHandler();

        // First refresh; setUserVisibleHint may start another when the fragment becomes visible.
        loadBorrowList();

        RequestParams params = new RequestParams();
        // Fetches the charge config on each view creation to update breakageDiscount. The
        // overrides below have empty bodies, so the base handler's start, finish and failure
        // methods are not run for this request.
        appComponent.httpClient.post("https://mapi.lending.example/system/chargeConfig",
                params, new ApiResponseHandler(this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseBody) {
                        Response<ChargeConfig> responseResult = JsonUtils.fromJson(responseBody,
                                new TypeToken<Response<ChargeConfig>>() {
                                }.getType());
                        if (Response.successData(responseResult)) {
                            ChargeConfig config = responseResult.getData();
                            breakageDiscount = config.getBreakageDiscount();
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable throwable, String responseBody) {
                        return;
                    }

                    @Override
                    public void onFinishAction() {
                        return;
                    }

                    @Override
                    public void onStart() {
                        return;
                    }
                }
        );

        return rootView;
    }

    private void loadBorrowList() {
        // Raising the generation first makes any pending scroll load ignore its result, and
        // clearing allLoaded lets scrolling page again.
        listGeneration++;
        loading = true;
        allLoaded = false;

        RequestParams params = new RequestParams();
        // Always page 1, whatever pageNo holds; pageNo is reset to 1 only on success, and the
        // handler then advances it.
        params.put("pageNo", 1);
        params.put("pageSize", pageSize);

        appComponent.httpClient.get("https://mapi.lending.example/order/listBorrowingBookOrders",
                params,
                new ApiResponseHandler(this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseBody) {
                        Response<Paged<BookOrderDTO>> responseResult = JsonUtils.fromJson(responseBody,
                                new TypeToken<Response<Paged<BookOrderDTO>>>() {
                                }.getType());
                        if (Response.successData(responseResult) && responseResult.getData().getListData() != null) {
                            // Old rows are cleared only once the new page has arrived, so they
                            // stay shown while the request runs.
                            borrowList.clear();
                            pageNo = 1;
                            List<BookOrderDTO> listData = responseResult.getData().getListData();
                            borrowList.addAll(listData);
                            if (MemberSession.memberLevel != responseResult.getData().getTotalCount()) {
                                MeFragment.needRefreshBookCount = true;
                            }
                            MemberSession.memberLevel = responseResult.getData().getTotalCount();

                            // If the first page already covers totalCount (e.g. 7 of 7), code 5
                            // marks everything loaded; otherwise code 1 moves pageNo to 2.
                            if (borrowList.size() >= responseResult.getData().getTotalCount()) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // An unusable response clears the list through code 4, just like a
                            // network failure.
                            handler.sendEmptyMessage(4);
                        }

                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable throwable, String responseBody) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onFinishAction() {
                        // Clears loading without a generation check, unlike the scroll path.
                        loading = false;

                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached; with no activity nothing is loaded.
        if (((BaseActivity) getActivity()) == null) {
            return;
        }
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, its list is refreshed from page 1.
            loadBorrowList();
        }
    }

    final class BorrowActionHandler implements BookOrderActionListener {
        @Override
        public void onDetailAction(final BookOrderDTO dto) {

            // Shows the book's QR code; confirm closes it and cancel does nothing.
            dialog = DialogHelper.showQrCodeDialog((BaseActivity) getActivity(),
                    dto.getBookName(),
                    dto.getBookQrCode(),
                    new DialogCallback(){
                        @Override
                        public void onConfirm() {
                            dialog.cancel();
                        }
                        @Override
                        public void onCancel() {
                        }
                    });

            dialog.show();
        }

        @Override
        public void onReturnAction(final BookOrderDTO dto) {
            // The explanation includes breakageDiscount and the order's breakage price, both
            // formatted by StringUtils.
            DialogInfo dialogInfo = new DialogInfo();
            dialogInfo.title = "线上报损说明";
            dialogInfo.message = "线上报损无须归还图书，将按照图书价格的" + StringUtils.formatNumber(breakageDiscount) + "折进行赔付，直接从您当前的租金账号中扣除相应金额。本次报损额度为：" + StringUtils.formatPrice(dto.getBreakagePrice()) + "元";
            dialogInfo.cancelText = "再等等";
            dialogInfo.confirmText = "我要报损";

            dialog = DialogHelper.create((BaseActivity) getActivity(),
                    dialogInfo,
                    new DialogCallback() {

                        @Override
                        public void onConfirm() {
                            String orderCode = dto.getOrderCode();
                            final String bookQrCode = dto.getBookQrCode();
                            RequestParams params = new RequestParams();
                            params.put("orderCode", orderCode);

                            // Reports the book lost, identified by the order's orderCode.
                            appComponent.httpClient.post("https://mapi.lending.example/order/confirmBreakageBookForLost",
                                    params,
                                    new ApiResponseHandler(MyBorrowFragment.this) {
                                        @Override
                                        public void onSuccessText(int statusCode, String responseBody) {
                                            Response<Boolean> responseResult = JsonUtils.fromJson(responseBody,
                                                    new TypeToken<Response<Boolean>>() {
                                                    }.getType());
                                            boolean isSuccess = false;
                                            String text = MyBorrowFragment.breakageFailedMessage;
                                            // Success needs both a successful response and a data
                                            // value of true; anything else shows the failure
                                            // toast.
                                            if (Response.successData(responseResult) && responseResult.getData()) {
                                                isSuccess = true;
                                            }
                                            if (isSuccess) {
                                                // last matching entry, or -1 when none matches
                                                int index = -1;
                                                // Matches by QR code rather than by object, because
                                                // a refresh since the dialog opened fills borrowList
                                                // with new objects. If no row matches, nothing is
                                                // removed, but the list is still redrawn.
                                                int i = 0;
                                                while (i < borrowList.size()) {
                                                    if (borrowList.get(i).getBookQrCode().equals(bookQrCode)) {
                                                        index = i;
                                                    }
                                                    i++;
                                                }
                                                if (index >= 0) {
                                                    borrowList.remove(index);
                                                }
                                                handler.sendEmptyMessage(6);
                                                text = "图书报损成功";
                                            }
                                            Toast.makeText((BaseActivity) getActivity(), text, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFailureText(int statusCode, Throwable throwable, String responseBody) {
                                            Toast.makeText((BaseActivity) getActivity(), MyBorrowFragment.breakageFailedMessage, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFinishAction() {
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }

                                    });
                            // Closes the dialog as soon as the request is sent; the outcome is
                            // reported only by a toast.
                            dialog.cancel();
                        }

                        @Override
                        public void onCancel() {
                            // Cancel only closes the dialog; no request is sent.
                            dialog.cancel();

                        }
                    });

            dialog.show();

        }
    }



}
