/*
 * Shows the cart of scanned books held in CartBookStore, keeps the checked-price total and the
 * select-all box in step with it, and turns the checked books into a book order. refreshCart
 * copies the store into cartBooks, which is the list the adapter renders. Each path that changes
 * that list then reruns updateTotalMoney and syncSelectAllCheckbox: adapter callbacks, scan
 * results, discount fees and order completion. Confirming posts the checked QR codes, and a
 * created order opens OrderBookActivity with request code 2. When that screen returns, a
 * DocStatusPoller on the handler asks each second whether the order document succeeded, then
 * removes the ordered books from the store or gives up after the timeout.
 */
package com.tornenia.android.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.BookDTO;
import com.tornenia.android.cart.bean.BookOrderDTO;
import com.tornenia.android.cart.bean.CartBookDTO;
import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.cart.bean.CartBookPODao;
import com.tornenia.android.cart.bean.DiscountFeeDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.DepositActivity;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.WalletActivity;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.qrcode.CaptureActivity;
import com.tornenia.android.qrcode.QrCodeScanner;
import com.tornenia.android.qrcode.ScanCallback;
import com.tornenia.android.startlogin.MemberSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {
    public StatusCallback refreshListener = null;
    View rootView;

    //data
    List<CartBookDTO> cartBooks = new ArrayList<>();
    /**
     * Adapter over this same cartBooks instance, so cartBooks must be changed in place (clear and
     * addAll), never reassigned, or the rows on screen stop following it.
     */
    CartBookAdapter bookAdapter;

    //ui
    @BindView(R.id.iBtnBack) ImageButton iBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.llOperate) LinearLayout llOperate;
    @BindView(R.id.btnScan) ImageButton btnScan;
    @BindView(R.id.tvMoneyCount) TextView tvMoneyCount;
    @BindView(R.id.cbBuyAll) CheckBox cbBuyAll;
    @BindView(R.id.tvCartScan) TextView tvCartScan;
    @BindView(R.id.tvCartConfirm) TextView tvCartConfirm;
    @BindView(R.id.rvBookList) EmptyRecyclerView rvBookList;
    @BindView(R.id.rlEmptyView) RelativeLayout rlEmptyView;
    @BindView(R.id.tvFeeDetail) TextView tvFeeDetail;

    /**
     * Created in onCreateView; until then refreshCart does nothing. The select-all listener and
     * fetchDiscountFees write check and fee changes back through it, keyed by cart QR code.
     */
    private CartBookStore cartStore;

    /**
     * 用于程序内部设置cbBuyAll的check状态时，抑制 OnCheckedChangeListener 回调，
     * 防止循环触发 notifyDataSetChanged。
     */
    private boolean suppressCheckEvent = false;

    /**
     * 更新总价
     */
    private void updateTotalMoney() {
        // Sums the fee of checked books only: two checked at 1.5 and 2.0 plus an unchecked 3.0
        // give 3.5. An empty cart yields 0.0, which is still formatted and shown.
        double count = 0.0;
        if (cartBooks.size() > 0) {
            for (CartBookDTO book : cartBooks) {
                if (book.getCheck())
                    count += book.getFee();
            }
        }
        // formatPrice decides the shown precision, and the yuan label from resources is put in
        // front.
        String money = StringUtils.formatPrice(count);
        tvMoneyCount.setText(getString(R.string.book_detail_yuan) + money);
    }

    /**
     * 同步"全选"复选框状态，与列表中各项选中状态保持一致
     */
    private void syncSelectAllCheckbox() {
        // Starts true only for a non-empty list, so an empty cart always unchecks select-all. A
        // single unchecked book makes it false and ends the scan.
        boolean allChecked = cartBooks.size() > 0;
        if (allChecked) {
            for (CartBookDTO book : cartBooks) {
                if (!book.getCheck()) {
                    allChecked = false;
                    break;
                }
            }
        }
        // setChecked only fires the listener when the state really changes, so the suppress flag
        // is raised only in that case. Raising it without a change would leave it set and swallow
        // the next real tap.
        if (cbBuyAll.isChecked() != allChecked) {
            suppressCheckEvent = true;
            cbBuyAll.setChecked(allChecked);
        }
    }

    /**
     * 数据源发生变化时的回调：统一在此处更新UI
     */
    CartChangeListener cartChangeListener = new CartChangeListener() {
        // Reached through bookAdapter.listener when the adapter reports an item change. The list
        // length is the same, so only the total and select-all need refreshing.
        @Override
        public void onCartItemChanged() {
            updateTotalMoney();
            syncSelectAllCheckbox();
        }

        // After a removal the list may be empty, so the bottom operation bar is also shown or
        // hidden by the remaining count.
        @Override
        public void onCartItemRemoved() {
            updateTotalMoney();
            syncSelectAllCheckbox();
            if (cartBooks.size() > 0) {
                llOperate.setVisibility(View.VISIBLE);
            } else {
                llOperate.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 从 CartBookStore 重新加载全量数据到 cartBooks，并刷新UI
     */
    public final void refreshCart() {
        // Both onResume and setUserVisibleHint call this, and the hint can arrive before
        // onCreateView, when store and adapter are still null.
        if (cartStore != null && bookAdapter != null) {
            List<CartBookDTO> qrcodeBooks = cartStore.listCartBooks();
            cartBooks.clear();
            // Refills the list instance the adapter holds, then notifies it before totals and
            // select-all are recomputed from the new contents.
            cartBooks.addAll(qrcodeBooks);
            bookAdapter.notifyDataSetChanged();
            updateTotalMoney();
            syncSelectAllCheckbox();
            if (cartBooks.size() > 0) {
                llOperate.setVisibility(View.VISIBLE);
            } else {
                llOperate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //处理扫描结果（在界面上显示） --返回的是二维码
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // Request code 0 comes from both scan buttons; the capture screen returns the decoded
            // text under the extra key "result".
            String qrCode = intent.getExtras().getString("result");
            if (qrCode != null && qrCode.length() > 0) {
                // QrCodeScanner handles the code. Its callback reloads and reprices the cart after
                // a book is added, or shows the message in a dialog when the scan fails.
                QrCodeScanner scanner = new QrCodeScanner((BaseActivity) getActivity());
                scanner.scan(qrCode);
                scanner.callback = new ScanCallback() {
                    @Override
                    public void onBookAdded() {
                        // The store changed, so it is reloaded first; fetchDiscountFees then
                        // builds its request from the reloaded cartBooks.
                        refreshCart();
                        fetchDiscountFees();
                    }

                    @Override
                    public void onScanFailed(String message) {
                        // payDialog is a field so the callbacks created here can cancel the dialog
                        // they belong to; both buttons just dismiss it.
                        payDialog = DialogHelper.showMessageDialog((BaseActivity) getActivity(), message, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                payDialog.cancel();
                            }

                            @Override
                            public void onCancel() {
                                payDialog.cancel();
                            }
                        });
                        payDialog.show();
                    }

                    @Override
                    public void onActivityScanned(String activityCode) {
                        // An activity code is shown to the user through the same message dialog as
                        // a failure.
                        onScanFailed(activityCode);
                    }
                };
            }
        }

        // Request code 2 is the return from OrderBookActivity, whatever its result code; polling
        // only starts if an order was created.
        if (requestCode == 2) {
            // 从结算页面返回，开始轮询订单状态
            if (pendingOrder != null) {
                // The timeout clock starts on return from the order screen, not when the order was
                // created.
                pollStartTime = System.currentTimeMillis();
                DocStatusPoller poller = new DocStatusPoller(pendingOrder.getDocCode());
                // The first status check runs one interval later, and each run reposts itself
                // while polling stays true.
                handler.postDelayed(poller, pollIntervalMs);
            }
        }
    }

    /**
     * Both scan entry points open CaptureActivity with request code 0, which onActivityResult
     * handles.
     */
    @OnClick(R.id.btnScan)
    void onClickBtnScan() {
        Intent intent = new Intent((BaseActivity) getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tvCartScan)
    void onClickScan() {
        Intent intent = new Intent((BaseActivity) getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tvFeeDetail)
    void onClickFeeDetail() {
        // Opens the fee-detail page in PullRefreshWebViewActivity, passing title and address as a
        // serializable WebViewInfo under the key "info".
        Intent intent = new Intent((BaseActivity) getActivity(), PullRefreshWebViewActivity.class);
        Bundle webBundle = new Bundle();
        WebViewInfo webViewInfo = new WebViewInfo();
        webViewInfo.setTitle(getResources().getString(R.string.fee_detail_title));
        webViewInfo.setUrl("https://www.library.example/desc/payment_aggrement.htm");
        webBundle.putSerializable("info", webViewInfo);
        intent.putExtras(webBundle);
        startActivity(intent);
    }

    /**
     * Order from the last successful order call. The poller reads it to know which books to
     * remove; it is cleared on completion or on destroy.
     */
    BookOrderDTO pendingOrder = null;
    /**
     * Milliseconds between status checks, and also the delay before the first one.
     */
    private int pollIntervalMs = 1000;
    /**
     * Polling stops once more than 120 000 ms have passed since pollStartTime.
     */
    private int pollTimeoutMs = 120000;
    private long pollStartTime = 0L;
    /**
     * Bound to the looper of the thread that builds the fragment. Poller runs touch views, so that
     * has to be the main thread.
     */
    Handler handler = new Handler();
    /**
     * Gate each poller run checks before reposting. It is cleared on success, timeout or destroy,
     * and set again when a new order is created.
     */
    boolean polling = true;

    @OnClick(R.id.tvCartConfirm)
    void onClickOrderBook() {
        String errMsg;
        String qrcodes = "";
        if (cartBooks.size() > 0) {
            for (CartBookDTO bookModel : cartBooks) {
                if (bookModel.getCheck()) {
                    // Builds a comma-terminated list of checked QR codes: codes A and B give
                    // "A,B,".
                    qrcodes += bookModel.getCartQrcode() + ",";
                }
            }

            // A checked book with a non-empty code adds at least two characters, so this is the
            // test that something is checked.
            if (qrcodes.length() > 1) {
                // MemberSession.memberAccountInfo must be non-null here. A known book allowance of
                // zero or less sends the member to the deposit screen, while a null allowance
                // skips this check.
                if (MemberSession.memberAccountInfo.getMaxBookNum() != null && MemberSession.memberAccountInfo.getMaxBookNum() <= 0) {
                    Intent intent = new Intent((BaseActivity) getActivity(), DepositActivity.class);
                    startActivity(intent);
                    errMsg = getString(R.string.order_book_check_deposit);
                    Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                } else if (MemberSession.memberAccountInfo.getBalance() < (0 - 0.01)) {
                    Intent intent = new Intent((BaseActivity) getActivity(), WalletActivity.class);
                    startActivity(intent);
                    errMsg = getString(R.string.order_book_check_balance);
                    Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // Drops the trailing comma: "A,B," becomes "A,B".
                    qrcodes = qrcodes.substring(0, qrcodes.length() - 1);

                    // Falls back to 5 when the account has no allowance. With an allowance of 3,
                    // four checked codes split into 4 parts and are rejected before any request.
                    int MaxBookNum = 5;
                    if (MemberSession.memberAccountInfo.getMaxBookNum() != null) {
                        MaxBookNum = MemberSession.memberAccountInfo.getMaxBookNum();
                    }
                    if (qrcodes.split(",").length > MaxBookNum) {
                        Toast.makeText((BaseActivity) getActivity(), String.format(getString(R.string.order_book_max_count), String.valueOf(MaxBookNum)), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    RequestParams params = new RequestParams();
                    params.put("bookQrCodes", qrcodes);
                    // Posts the joined codes; a successful response carries a BookOrderDTO for the
                    // created order.
                    appComponent.httpClient.post("https://mapi.library.example/order/orderBook", params, new ApiResponseHandler(this) {

                        @Override
                        public final void onSuccessText(int statusCode, String output) {

                            Response<BookOrderDTO> response = (Response<BookOrderDTO>) JsonUtils.fromJson(output, new TypeToken<Response<BookOrderDTO>>() {
                            }.getType());
                            if (Response.successData(response)) {

                                Intent intent = new Intent((BaseActivity) getActivity(), OrderBookActivity.class);
                                intent.putExtra("book_order", (Serializable) response.getData());
                                // Request code 2 makes onActivityResult start the status poller
                                // when this screen returns.
                                startActivityForResult(intent, 2);
                                // Re-armed and stored here so both are in place by the time
                                // onActivityResult handles code 2.
                                polling = true;
                                pendingOrder = response.getData();
                            } else if (Response.hasMessage(response)) {
                                // Shows the first server message; with no message a generic error
                                // string is shown instead.
                                Toast.makeText((BaseActivity) getActivity(), response.getMessages().get(0), Toast.LENGTH_SHORT).show();

                            } else {
                                String errMsg = getString(R.string.order_book_error_message);
                                Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public final void onFailureText(int statusCode, Throwable error, String output) {
                            String errMsg = getString(R.string.order_book_error_message);
                            Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public final void onFinishAction() {

                        }
                    });
                }
            } else {
                errMsg = getString(R.string.order_book_check_empty);
                Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            errMsg = getString(R.string.order_book_scan_empty);
            Toast.makeText((BaseActivity) getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private Dialog payDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        // Binds the @BindView fields and @OnClick handlers through CartFragment_ViewBinding; every
        // view field is null before this.
        ButterKnife.bind(this, rootView);

        iBtnBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.tab_cart));

        //购物车列表
        rvBookList.setLayoutManager(new LinearLayoutManager((BaseActivity) getActivity()));
        rvBookList.addItemDecoration(new DividerItemDecoration((BaseActivity) getActivity(), DividerItemDecoration.VERTICAL));
        rvBookList.setItemAnimator(new DefaultItemAnimator());
        bookAdapter = new CartBookAdapter((BaseActivity) getActivity(), cartBooks);
        rvBookList.setAdapter(bookAdapter);
        // Single mode lets only one row's swipe menu be open at a time.
        bookAdapter.mItemManger.setMode(Attributes.Mode.Single);

        cartStore = new CartBookStore((BaseActivity) getActivity());
        // 清除24小时前数据
        Date now = new Date();
        // 86 400 000 ms is 24 hours, so cart rows dated before now minus a day are purged each
        // time the view is created.
        Date deleteBefore = new Date(now.getTime() - 86400000L);
        QueryBuilder<CartBookPO> queryBuilder = cartStore.cartBookDao.queryBuilder();
        Property dateProperty = CartBookPODao.Properties.Date;
        // The raw "<?" condition binds deleteBefore against the Date property; each match is then
        // deleted one at a time.
        List<CartBookPO> expiredBooks = queryBuilder.where(new WhereCondition.PropertyCondition(dateProperty, "<?", deleteBefore)).build().list();
        if (expiredBooks != null && expiredBooks.size() > 0) {
            for (CartBookPO expiredBook : expiredBooks) {
                cartStore.cartBookDao.delete(expiredBook);
            }
        }
        // Attached before any data is loaded; refreshCart in onResume fills the list.
        bookAdapter.listener = cartChangeListener;

        cbBuyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A programmatic change from syncSelectAllCheckbox sets this flag, and consuming
                // it here avoids pushing the same state back onto every book. Only a real user
                // toggle reaches the loop.
                if (suppressCheckEvent) {
                    suppressCheckEvent = false;
                    return;
                }
                // Applies the new state to every book and persists each one through the store, so
                // the choice survives a later refreshCart.
                for (CartBookDTO book : cartBooks) {
                    book.setCheck(isChecked);
                    cartStore.updateCartBook(book.getCartQrcode(), book);
                }
                // The box already matches the new state, so only the rows and the total need
                // refreshing.
                bookAdapter.notifyDataSetChanged();
                updateTotalMoney();
            }
        });

        rvBookList.setEmptyView(rlEmptyView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poller from reposting and removes any run still queued on the handler.
        polling = false;
        handler.removeCallbacksAndMessages(null);
        // With the order dropped, a check still in flight finds no books to remove.
        pendingOrder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the store on each resume, picking up any store changes made while paused.
        refreshCart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when attached and becoming visible.
        if (((BaseActivity) getActivity()) != null && isVisibleToUser) {
            refreshCart();
            // Runs after refreshCart so the fee request covers the reloaded list.
            fetchDiscountFees();
            // Member info is refreshed only for a logged-in session with account data loaded.
            if (MemberSession.memberAccountInfo != null && MemberSession.isLoggedIn()) {
                RequestParams params = new RequestParams();
                appComponent.httpClient.get("https://mapi.library.example/member/memberCenterInfo", params, new ApiResponseHandler(this) {
                    @Override
                    public final void onSuccessText(int statusCode, String output) {
                        Response<MemberCenterInfoDTO> response = (Response<MemberCenterInfoDTO>) JsonUtils.fromJson(output, new TypeToken<Response<MemberCenterInfoDTO>>() {
                        }.getType());
                        if (Response.successData(response)) {
                            MemberCenterInfoDTO dto = response.getData();

                            // Compared before saveMemberCenter is called with the same dto, and
                            // flags MeFragment to reload on a card change.
                            if (MemberSession.isMemberCardChanged(dto)) {
                                MeFragment.needRefreshInfo = true;
                            }
                            MemberSession.saveMemberCenter((BaseActivity) getActivity(), dto);

                            // Copies status and book allowance into the cached account only when
                            // either differs. The allowance test treats two nulls as equal: null
                            // against 5 is a change, null against null is not. The saved account
                            // is what onClickOrderBook checks.
                            if (MemberSession.memberAccountInfo != null && (MemberSession.memberAccountInfo.getStatus() != response.getData().getStatus() || (MemberSession.memberAccountInfo.getMaxBookNum() == null ? dto.getMaxBookNum() != null : !MemberSession.memberAccountInfo.getMaxBookNum().equals(dto.getMaxBookNum())))) {
                                MemberSession.memberAccountInfo.setStatus(dto.getStatus());
                                MemberSession.memberAccountInfo.setMaxBookNum(dto.getMaxBookNum());
                                MemberSession.saveMemberAccount((BaseActivity) getActivity(), MemberSession.memberAccountInfo);
                            }
                        }
                    }

                    @Override
                    public final void onFailureText(int statusCode, Throwable error, String output) {
                    }

                    @Override
                    public final void onFinishAction() {

                    }
                });
            }

            // The status bar is set to light mode with white each time the tab becomes visible.
            StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.white);
        }
    }

    /**
     * 轮询任务：每1秒一次，请求文档状态并在成功时更新UI
     */
    final class DocStatusPoller implements Runnable {
        /**
         * Order document code sent as docCode on every check.
         */
        private String docCode;

        public DocStatusPoller(String docCode) {
            this.docCode = docCode;
        }

        @Override
        public void run() {
            try {
                // 为下一次调度做准备（确保继续）
                if (polling) {
                    // Reposting comes before the request, so a slow or failed request never delays
                    // the next check.
                    handler.postDelayed(this, pollIntervalMs);
                }

                // 发起请求
                RequestParams params = new RequestParams();
                params.put("docCode", docCode);
                // The response is handled asynchronously, so the timeout check below runs before
                // it arrives.
                appComponent.httpClient.get("https://mapi.library.example/order/isBookDocSuccess", params, new ApiResponseHandler(CartFragment.this) {
                    @Override
                    public final void onSuccessText(int statusCode, String output) {
                        Response<Boolean> response = (Response<Boolean>) JsonUtils.fromJson(output, new TypeToken<Response<Boolean>>() {
                        }.getType());
                        // Only a successful response whose data is true ends polling; false,
                        // failures and errors leave the next run to ask again.
                        if (Response.successData(response) && response.getData()) {
                            // 从本地购物车中移除已下单的书
                            CartBookStore bookStore = new CartBookStore((BaseActivity) getActivity());

                            // Deletes each ordered book by its QR code, then repeats the
                            // refreshCart steps on the reloaded data.
                            if (null != pendingOrder && null != pendingOrder.getSimpleBookInfoDTOS()) {
                                for (BookDTO book : pendingOrder.getSimpleBookInfoDTOS()) {
                                    bookStore.deleteByQrcode(book.getBookQrCode());
                                }
                                List<CartBookDTO> qrcodeBooks = bookStore.listCartBooks();
                                // 重新加载本地列表的书籍信息
                                cartBooks.clear();
                                cartBooks.addAll(qrcodeBooks);
                                bookAdapter.notifyDataSetChanged();
                                updateTotalMoney();
                                syncSelectAllCheckbox();
                                if (cartBooks.size() > 0) {
                                    llOperate.setVisibility(View.VISIBLE);
                                } else {
                                    llOperate.setVisibility(View.GONE);
                                }
                            }

                            // Stops further reposts. A run already queued still fires once and
                            // sends one more check, which finds pendingOrder null.
                            polling = false;
                            pendingOrder = null;
                        }
                    }

                    @Override
                    public final void onFailureText(int statusCode, Throwable error, String output) {
                    }

                    @Override
                    public final void onFinishAction() {
                    }
                });

                // 超时检查
                long now = System.currentTimeMillis();
                // With pollStartTime t, a run at t+121 000 ms clears polling after it has already
                // sent its request.
                if (now - pollStartTime > pollTimeoutMs) {
                    polling = false;
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Asks for current fees of every cart book, checked or not, and writes the matching ones into
     * the list and the store. Returns at once for an empty cart, which keeps the trailing-comma
     * trim from running on an empty string.
     */
    private void fetchDiscountFees() {

        if (cartBooks.size() == 0) return;

        String bookCodes = "";
        for (CartBookDTO book : cartBooks) {
            bookCodes += book.getBookCode() + ",";
        }
        // Codes X and Y give "X,Y," and then "X,Y"; a book code held twice is sent twice.
        bookCodes = bookCodes.substring(0, bookCodes.length() - 1);

        RequestParams params = new RequestParams();
        params.put("bookCodes", bookCodes);
        appComponent.httpClient.post("https://mapi.library.example/activity/getDiscountFees", params, new ApiResponseHandler(this) {
            @Override
            public final void onStart() {
                super.onStart();
            }

            @Override
            public final void onSuccessText(int statusCode, String output) {
                Response<List<DiscountFeeDTO>> response = (Response<List<DiscountFeeDTO>>) JsonUtils.fromJson(output, new TypeToken<Response<List<DiscountFeeDTO>>>() {
                }.getType());
                if (Response.successData(response)) {
                    if (response.getData().size() > 0) {
                        // Each returned fee is matched by book code against every cart entry, so
                        // several copies of one book all get the same fee and orgFee, each saved
                        // under its own cart QR code.
                        for (DiscountFeeDTO discountFeeDTO : response.getData()) {

                            for (CartBookDTO book : cartBooks) {
                                if (discountFeeDTO.getBookCode().equals(book.getBookCode())) {
                                    book.setFee(discountFeeDTO.getFee());
                                    book.setOrgFee(discountFeeDTO.getOrgFee());
                                    cartStore.updateCartBook(book.getCartQrcode(), book);
                                }
                            }
                        }
                        // Only fees changed, not check states, so select-all is not resynced. An
                        // empty result leaves the screen as it is.
                        bookAdapter.notifyDataSetChanged();
                        updateTotalMoney();
                    }
                }
            }

            @Override
            public final void onFailureText(int statusCode, Throwable error, String output) {

            }

            @Override
            public final void onFinishAction() {
            }
        });
    }
}
