/*
 * Shows a member's charge log in a paged list that grows as the user scrolls to the bottom, plus a
 * charge button that checks the account before opening a charge or deposit screen. loadChargeLogs
 * fetches page one and replaces the list. The scroll listener fetches the page held in pageNo and
 * appends it. Both hand their result to the handler, which advances pageNo and sets the footer and
 * empty message. The loading flag keeps list requests to one at a time, and loadGeneration lets a
 * reload discard any scroll load still in flight.
 */
package com.tornenia.android.personal.chargedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.homepage.HomePageFragment;
import com.tornenia.android.personal.ChargeActivity;
import com.tornenia.android.personal.DepositActivity;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.personal.bean.MemberChargeLogDTO;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

public class MyChargeFragment extends BaseFragment {
  View rootView;
  @BindView(R.id.myChargeListView)
  ListView myChargeListView;
  @BindView(R.id.llEmptyMessage)
  LinearLayout llEmptyMessage;
  @BindView(R.id.tvCharge)
  TextView tvCharge;

  private MyChargeAdapter adapter;
  /**
   * Passed to the adapter, which reads from it; rows on screen change only after
   * notifyDataSetChanged follows a clear or addAll here.
   */
  List<MemberChargeLogDTO> chargeLogs = new ArrayList<>();
  /**
   * True while a list request from either path is running; the scroll listener starts nothing
   * while it is set.
   */
  boolean loading = false;
  boolean noMore = false;
  /**
   * Raised by each reload; scroll requests capture it and ignore their reply if it has changed
   * since.
   */
  int loadGeneration = 0;
  /**
   * Next page to request by scrolling; a successful reload sets it to 1 and message 1 raises it to
   * 2, so after a first page of 10 out of 25 rows the next scroll asks for page 2.
   */
  int pageNo = 1;
  int pageSize = 10;
  private FooterViewManager footerViewManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_my_charge, container, false);
    ButterKnife.bind(this, rootView);
    adapter = new MyChargeAdapter((BaseActivity) getActivity(), chargeLogs);
    myChargeListView.setAdapter(adapter);
    footerViewManager = new FooterViewManager((BaseActivity) getActivity());
    footerViewManager.footerView.setVisibility(View.GONE);
    // Added with null data and not selectable, so tapping it does nothing; it is shown only while
    // a next page loads.
    myChargeListView.addFooterView(footerViewManager.footerView, null, false);
    myChargeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      // Kept up to date by onScroll, because only onScroll receives the visible positions, and
      // read when scrolling comes to rest.
      private boolean reachedBottom = false;

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the list has stopped at the bottom, more rows remain and no request
        // is running; loading is set at once so further idle events before the reply start no
        // second request.
        if (scrollState == SCROLL_STATE_IDLE && reachedBottom && !noMore && !loading) {
          handler.sendEmptyMessage(3);
          loading = true;
          RequestParams params = new RequestParams();
          params.put("pageNo", pageNo);
          params.put("pageSize", pageSize);
          // A reload after this point makes the reply stale; e.g. generation 1 is captured, a
          // reload raises loadGeneration to 2, and this reply is then dropped.
          final int generation = loadGeneration;
          appComponent.httpClient.get("https://api.app.example/member/listChargeLog", params,
                  new ApiResponseHandler(MyChargeFragment.this) {
                    @Override
                    public void onSuccessText(int statusCode, String content) {
                      Response<Paged<MemberChargeLogDTO>> resp =
                              JsonUtils.fromJson(content, new TypeToken<Response<Paged<MemberChargeLogDTO>>>() {
                              }.getType());
                      // The stale check comes before the list is touched, so old pages are never
                      // appended onto a freshly reloaded list.
                      if (generation != loadGeneration) {
                        return;
                      }
                      if (Response.successData(resp) && resp.getData().getListData() != null) {
                        chargeLogs.addAll(resp.getData().getListData());
                        // With totalCount 25 and pages of 10, the second page leaves 20 rows and
                        // sends message 2; the third leaves 25, and message 5 sets noMore so no
                        // further scroll loads start.
                        if (chargeLogs.size() >= resp.getData().getTotalCount()) {
                          handler.sendEmptyMessage(5);
                        } else {
                          handler.sendEmptyMessage(2);
                        }
                      } else {
                        hideFooter();
                      }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable throwable, String msg) {
                      if (generation == loadGeneration) {
                        hideFooter();
                      }
                    }

                    @Override
                    public void onFinishAction() {
                      // Only the current generation clears loading; a stale request must leave it
                      // alone, because the reload that replaced it now owns the flag.
                      if (generation == loadGeneration) {
                        loading = false;
                      }
                    }

                    @Override
                    public void onStart() {
                      super.onStart();
                    }
                  });
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > 0;
        // totalItemCount counts the footer, so with 10 rows plus footer (11) the bottom is reached
        // once first plus visible is at least 10, e.g. first 4 with 6 visible.
        reachedBottom = hasRows && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
      }
    });
    loadChargeLogs();
    return rootView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the fragment becomes visible while attached to an activity, the list reloads from
    // page one and drops any pages appended by scrolling.
    if((BaseActivity)getActivity()!=null&&isVisibleToUser){
      loadChargeLogs();
    }
  }

  /**
   * Restarts paging: it raises loadGeneration, clears noMore and requests page one. On success the
   * list is replaced and pageNo set to 1, which message 1 then moves to 2. On failure or a reply
   * without list data, message 4 empties the list and shows the empty message.
   */
  private void loadChargeLogs() {
    loading = true;
    loadGeneration++;
    noMore = false;
    RequestParams params = new RequestParams();
    params.put("pageNo", 1);
    params.put("pageSize", pageSize);
    appComponent.httpClient.get("https://api.app.example/member/listChargeLog", params,
            new ApiResponseHandler(this) {
              @Override
              public void onSuccessText(int statusCode, String content) {
                Response<Paged<MemberChargeLogDTO>> resp =
                        JsonUtils.fromJson(content, new TypeToken<Response<Paged<MemberChargeLogDTO>>>() {
                        }.getType());
                if (Response.successData(resp) && resp.getData().getListData() != null) {
                  chargeLogs.clear();
                  pageNo = 1;
                  chargeLogs.addAll(resp.getData().getListData());
                  adapter.notifyDataSetChanged();
                  if (chargeLogs.size() >= resp.getData().getTotalCount()) {
                    handler.sendEmptyMessage(5);
                  } else {
                    handler.sendEmptyMessage(1);
                  }
                } else {
                  handler.sendEmptyMessage(4);
                }
              }

              @Override
              public void onFailureText(int statusCode, Throwable throwable, String msg) {
                handler.sendEmptyMessage(4);
              }

              @Override
              public void onFinishAction() {
                loading = false;
              }

              @Override
              public void onStart() {
                super.onStart();
              }
            });
  }

  /**
   * Posts the change through the handler, so it runs on the handler's looper thread after any
   * messages already queued.
   */
  private void hideFooter() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        footerViewManager.footerView.setVisibility(View.GONE);
      }
    });
  }

  Dialog warnDialog = null;
  long lastClickTime = 0;

  @OnClick(R.id.tvCharge)
  void onClickCharge() {
    // ignore repeated taps within 10 seconds while a request may still be running
    if (System.currentTimeMillis() - lastClickTime > 10 * 1000) {
      // onFinishAction resets this to 0, so the 10-second window only blocks taps while an account
      // request is still outstanding.
      lastClickTime = System.currentTimeMillis();
      RequestParams params = new RequestParams();
      // Stops anything still running on requestClient before the new account lookup; list loads
      // use httpClient and are not affected.
      appComponent.requestClient.cancelAllRequests(true);
      appComponent.requestClient.get("https://api.app.example/member/memberAccountInfo", params, new ApiResponseHandler(this) {
        @Override
        public void onSuccessText(int statusCode, String content) {
          Response<MemberAccountInfoDTO> resp =
                  JsonUtils.fromJson(
                          content, new TypeToken<Response<MemberAccountInfoDTO>>() {
                          }.getType());
          if (Response.successData(resp)) {
            // Runs before saveMemberAccount, so it compares against what MemberSession held before
            // this reply; a changed status makes HomePageFragment recheck the deposit.
            if (MemberSession.memberAccountInfo.getStatus() != resp.getData().getStatus())
              HomePageFragment.needDepositCheck = true;
            MemberSession.saveMemberAccount((BaseActivity) getActivity(), resp.getData());
            if (MemberSession.loadMemberCenter((BaseActivity) getActivity()) != null
                    && MemberSession.loadMemberAccount((BaseActivity) getActivity()) != null) {
              double balance = MemberSession.memberCenterInfo.getBalance();
              double target = MemberSession.memberAccountInfo.getBalance();
              // Balances within 0.001 count as equal, to absorb double rounding: 10.0 against
              // 10.0004 keeps the old value, while 10.0 against 10.5 copies 10.5 into member
              // center info and flags MeFragment to refresh.
              if ((balance - target) > 0.001 || (balance - target) < -0.001) {
                if (MemberSession.memberCenterInfo != null)
                  MemberSession.memberCenterInfo.setBalance(MemberSession.memberAccountInfo.getBalance());
                MeFragment.needRefreshInfo = true;
              }
            }
            // A maxBookNum of zero or less leads to the deposit warning; a null or positive value
            // opens ChargeActivity directly.
            if (MemberSession.memberAccountInfo.getMaxBookNum() != null && MemberSession.memberAccountInfo.getMaxBookNum() <= 0) {
              // Kept in a field so the callbacks, which run after show, can dismiss the dialog
              // they belong to.
              warnDialog = DialogHelper.showCheckDialogSimple((BaseActivity) getActivity(),
                      getString(R.string.charge_warn_text),
                      getString(R.string.charge_deposit_name),
                      new DialogCallback() {
                        @Override
                        public void onConfirm() {
                          warnDialog.cancel();
                          Intent intent = new Intent((BaseActivity) getActivity(), DepositActivity.class);
                          startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                          warnDialog.cancel();
                        }
                      });
              warnDialog.show();
            } else {
              Intent intent = new Intent((BaseActivity) getActivity(), ChargeActivity.class);
              startActivity(intent);
            }
          }
        }

        @Override
        public void onFailureText(int statusCode, Throwable throwable, String msg) {
        }

        // Runs after success or failure alike, so the next tap is accepted at once.
        @Override
        public void onFinishAction() {
          lastClickTime = 0;
        }

        @Override
        public void onStart() {
          super.onStart();
        }
      });
    }
  }

  // 1: first page loaded, 2: next page loaded, 3: show loading footer,
  // 4: failed or empty, 5: all pages loaded
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          // After a reload pageNo goes from 1 to 2, so the next scroll asks for page 2.
          pageNo++;
          adapter.notifyDataSetChanged();
          if(chargeLogs.size()>0){
            llEmptyMessage.setVisibility(View.GONE);
          }else {
            llEmptyMessage.setVisibility(View.VISIBLE);
          }
          // pageNo is 2 here only right after a reload, so only a fresh first page jumps to the
          // top.
          if(pageNo == 2)
            myChargeListView.setSelection(0);
          break;
        case 2:
          pageNo++;
          adapter.notifyDataSetChanged();
          if(chargeLogs.size()>0){
            llEmptyMessage.setVisibility(View.GONE);
          }else {
            llEmptyMessage.setVisibility(View.VISIBLE);
          }
          break;
        case 3:
          footerViewManager.footerView.setVisibility(View.VISIBLE);
          footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
          break;
        case 4:
          // Drops every row, including pages loaded earlier, so a failed reload leaves an empty
          // list and not an outdated one.
          chargeLogs.clear();
          adapter.notifyDataSetChanged();
          footerViewManager.footerView.setVisibility(View.GONE);
          llEmptyMessage.setVisibility(View.VISIBLE);
          break;
        case 5:
          noMore = true;
          adapter.notifyDataSetChanged();
          // The footer hides 500 ms later, so the finish tip set below is visible briefly.
          footerViewManager.footerView.postDelayed(new Runnable() {
            @Override
            public void run() {
              footerViewManager.footerView.setVisibility(View.GONE);
            }
          }, 500);
          footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
          if(chargeLogs.size()>0){
            llEmptyMessage.setVisibility(View.GONE);
          }else {
            llEmptyMessage.setVisibility(View.VISIBLE);
          }
          // pageNo is still 1 only when the reload's first page held every row, so that case also
          // jumps to the top.
          if(pageNo == 1)
            myChargeListView.setSelection(0);
          break;
      }
    }
  };
}
