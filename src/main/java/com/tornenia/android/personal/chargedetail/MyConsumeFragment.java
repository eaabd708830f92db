/*
 * Shows the member's order charge log from listOrderChargeLog in a paged list that appends the
 * next page when the user scrolls to the bottom. loadChargeLogs replaces the list with page one,
 * and the scroll listener requests pageNo and appends it. The handler then advances pageNo and
 * sets the footer and empty message by the codes in its comment. loading keeps requests to one at
 * a time, and loadGeneration lets a reload discard older scroll replies. The footer is hidden
 * directly in the reply callbacks, and a reload also jumps to the top at once.
 */
package com.tornenia.android.personal.chargedetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.bean.MemberChargeLogDTO;

import java.util.ArrayList;
import java.util.List;

public class MyConsumeFragment extends BaseFragment {
  View rootView;
  @BindView(R.id.myConsumeListView)
  ListView myConsumeListView;
  @BindView(R.id.llEmptyMessage)
  LinearLayout llEmptyMessage;
  private MyCunsumeAdapter adapter;
  private FooterViewManager footerViewManager;
  /**
   * Passed to the adapter, which reads from it; rows on screen change only after
   * notifyDataSetChanged follows a change here.
   */
  List<MemberChargeLogDTO> chargeLogs = new ArrayList<>();
  boolean loading = false;
  boolean noMore = false;
  /**
   * Raised by each reload; scroll requests compare their captured copy with it to tell whether
   * their reply is stale.
   */
  int loadGeneration = 0;
  /**
   * Next page to fetch by scrolling; it is set to 1 by a reload and raised by messages 1 and 2.
   */
  int pageNo = 1;
  int pageSize = 10;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_my_consume, container, false);
    ButterKnife.bind(this, rootView);
    adapter = new MyCunsumeAdapter((BaseActivity) getActivity(), chargeLogs);
    myConsumeListView.setAdapter(adapter);
    footerViewManager = new FooterViewManager((BaseActivity) getActivity());
    footerViewManager.footerView.setVisibility(View.GONE);
    // The footer is not selectable and stays hidden until a next-page load begins.
    myConsumeListView.addFooterView(footerViewManager.footerView, null, false);
    myConsumeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      private boolean reachedBottom = false;

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Starts a load only at rest at the bottom with more rows left and no request running;
        // loading is set before the reply so repeated idle events start nothing.
        if (scrollState == SCROLL_STATE_IDLE && reachedBottom && !noMore && !loading) {
          handler.sendEmptyMessage(3);
          loading = true;
          RequestParams params = new RequestParams();
          params.put("pageNo", pageNo);
          params.put("pageSize", pageSize);
          // If a reload runs before the reply, e.g. generation 3 captured and loadGeneration now
          // 4, the reply is ignored.
          final int generation = loadGeneration;
          appComponent.httpClient.get("https://api.app.example/member/listOrderChargeLog", params,
                  new ApiResponseHandler(MyConsumeFragment.this) {
                    @Override
                    public void onSuccessText(int statusCode, String content) {
                      Response<Paged<MemberChargeLogDTO>> resp =
                              JsonUtils.fromJson(content, new TypeToken<Response<Paged<MemberChargeLogDTO>>>() {
                              }.getType());
                      if (generation != loadGeneration) {
                        return;
                      }
                      if (Response.successData(resp) && resp.getData().getListData() != null) {
                        chargeLogs.addAll(resp.getData().getListData());
                        // With totalCount 12 and pages of 10, the second page makes 12 rows, 12 >=
                        // 12 gives message 5, and noMore stops further loads.
                        if (chargeLogs.size() >= resp.getData().getTotalCount()) {
                          handler.sendEmptyMessage(5);
                        } else {
                          handler.sendEmptyMessage(2);
                        }
                      } else {
                        // Set here directly, on the thread the reply callback runs on, rather than
                        // through the handler.
                        footerViewManager.footerView.setVisibility(View.GONE);
                      }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable throwable, String msg) {
                      if (generation == loadGeneration) {
                        footerViewManager.footerView.setVisibility(View.GONE);
                      }
                    }

                    @Override
                    public void onFinishAction() {
                      // A stale request must not clear loading, because the newer reload still
                      // owns it.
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
        // The footer counts in totalItemCount; with 10 rows and the footer (11), 3 first plus 7
        // visible gives 10 >= 10 and marks the bottom.
        reachedBottom = hasRows && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
      }
    });
    loadChargeLogs();
    return rootView;
  }

  /**
   * Restarts paging from page one: it raises loadGeneration so pending scroll replies are ignored,
   * clears noMore, and on success replaces the list and sets pageNo to 1 for message 1 to move to
   * 2.
   */
  private void loadChargeLogs() {
    loading = true;
    loadGeneration++;
    noMore = false;
    RequestParams params = new RequestParams();
    params.put("pageNo", 1);
    params.put("pageSize", pageSize);
    appComponent.httpClient.get("https://api.app.example/member/listOrderChargeLog", params,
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
                  // Runs right away, before the posted message is handled.
                  myConsumeListView.setSelection(0);
                } else {
                  // A failed reply or one without list data empties the list through message 4 and
                  // shows the empty message.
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

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the fragment becomes visible while attached, the list reloads from page one and
    // loses any appended pages.
    if((BaseActivity)getActivity()!=null&&isVisibleToUser){
      loadChargeLogs();
    }
  }

  // 1: first page loaded, 2: next page loaded, 3: show loading footer,
  // 4: failed or empty, 5: all pages loaded
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          // Moves pageNo past the page just shown: from 1 to 2 after a reload.
          pageNo++;
          adapter.notifyDataSetChanged();
          if(chargeLogs.size()>0){
            llEmptyMessage.setVisibility(View.GONE);
          }else {
            llEmptyMessage.setVisibility(View.VISIBLE);
          }
          // Only a reload's first page leaves pageNo at 2 here, so only that case jumps to the
          // top.
          if(pageNo == 2)
            myConsumeListView.setSelection(0);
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
          // Removes all rows, earlier pages included.
          chargeLogs.clear();
          adapter.notifyDataSetChanged();
          footerViewManager.footerView.setVisibility(View.GONE);
          llEmptyMessage.setVisibility(View.VISIBLE);
          break;
        case 5:
          noMore = true;
          adapter.notifyDataSetChanged();
          // Delayed by 500 ms so the finish tip set just below shows briefly before the footer
          // hides.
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
          // pageNo is still 1 only when page one held every row.
          if(pageNo == 1)
            myConsumeListView.setSelection(0);
          break;
      }
    }
  };
}
