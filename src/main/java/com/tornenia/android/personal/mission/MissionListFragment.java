/*
 * Shows a task list with an energy total in a list header, and lets a row either start its task or
 * collect its reward. loadMissions fetches the list on create, on every resume, on pull-to-refresh
 * and after a successful collection. Its callbacks refill the missions list shared with
 * MissionPageAdapter, then post a code to handler, which settles the footer, the no-data view and
 * the refresh indicator. The list is changed in place and the adapter is told afterwards.
 */
package com.tornenia.android.personal.mission;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.bean.MissionInfoDTO;
import com.tornenia.android.personal.bean.MissionMainDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MissionListFragment extends BaseFragment {
    @BindView(R.id.lvMissionList)
    ListView lvMissionList;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    View rootView;
    View noDataView;
    private MissionPageHeader header;
    private FooterViewManager footerManager;
    private MissionPageAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep rendering the old list.
     */
    List<MissionInfoDTO> missions = new ArrayList<>();
    /**
     * Set while a list request is in flight and cleared in onFinishAction; only the
     * pull-to-refresh handler reads it, so calls from onCreateView, onResume and a collection
     * start a request regardless.
     */
    boolean loading = false;
    /**
     * Blocks a second collect request while one is pending, so repeated taps on a finished row
     * send a single call.
     */
    boolean collecting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_personal_mission_list, container, false);
        ButterKnife.bind(this, rootView);

        header = new MissionPageHeader((BaseActivity) getActivity());
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView tvMessage = (TextView) noDataView.findViewById(R.id.tvMessage);
        tvMessage.setText("暂无任务数据");
        tvMessage.setTextColor(getResources().getColor(R.color.text_black));
        // Stays hidden until a load ends with an empty list or a failure, when handler shows it.
        noDataView.setVisibility(View.GONE);

        footerManager = new FooterViewManager((BaseActivity) getActivity());
        // Headers and footers go in before setAdapter, which older ListView versions require;
        // noDataView is a footer so it appears below the rows.
        lvMissionList.addHeaderView(header.rootView);
        lvMissionList.addFooterView(footerManager.footerView);
        lvMissionList.addFooterView(noDataView);

        adapter = new MissionPageAdapter((BaseActivity) getActivity(), missions);
        lvMissionList.setAdapter(adapter);

        lvMissionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the header row, so it is shifted back: with one
                // header, tapping the first mission gives 1, which becomes index 0. Footer taps
                // land at or past missions.size() and the range check drops them.
                position = position - lvMissionList.getHeaderViewsCount();
                if (position < missions.size() && position >= 0) {
                    final MissionInfoDTO mission = missions.get(position);
                    // Only UNFINISHED and FINISHED rows react; any other status, such as
                    // COLLECTED, ignores the tap.
                    if ("UNFINISHED".equals(mission.getStatus())) {
                        // 前往完成任务
                        RecommendMission.startMission((BaseActivity)getActivity(), mission);
                    } else if ("FINISHED".equals(mission.getStatus())) {
                        // 调用接口领取奖励
                        collectRewardForMission(mission.getId());
                    }
                }
            }
        });

        // init PtrStyleHelper
        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While a load runs the gesture starts nothing; the indicator closes when that
                // load's result reaches handler, since codes 5 and 6 both call refreshComplete.
                if (!loading) {
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        // No request is sent while offline, so no code will reach handler; the
                        // indicator is closed here instead.
                        mPtrFrame.refreshComplete();
                    } else {
                        // start load missions
                        loadMissions();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list rather than the content view passed in, so a pull refreshes only
                // when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, lvMissionList, header);
            }
        });

        // 设置状态栏
        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.mission_header_bg);

        // onResume follows onCreateView, so the first display sends two list requests; each
        // response replaces the whole list, so the one that arrives last is shown.
        loadMissions();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMissions();
    }

    /**
     * The binding class attaches this to the view with id iBtnBack.
     */
    @OnClick
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    /**
     * Sends an empty parameter set. The result reaches the UI as code 6 after a refill, or as code
     * 5 on failure, an unsuccessful response or a null list.
     */
    protected final void loadMissions() {
        loading = true;

        RequestParams params = new RequestParams();
        appComponent.httpClient.post("https://mapi.app.example/member/center/routine/task/getList", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Response<MissionMainDTO> response = JsonUtils.fromJson(responseText, new TypeToken<Response<MissionMainDTO>>() {
                }.getType());
                if (Response.successData(response)) {
                    // A null task list counts as a failure and empties the page; an empty but
                    // present list takes the success path and shows the no-data view through code
                    // 6.
                    if (response.getData().getRoutineTaskDTOPaged() != null) {
                        missions.clear();
                        missions.addAll(response.getData().getRoutineTaskDTOPaged());

                        adapter.notifyDataSetChanged();

                        handler.sendEmptyMessage(6);
                    } else {
                        handler.sendEmptyMessage(5);
                    }

                    // A missing energy value becomes 0 before it is unboxed into an int, which
                    // would otherwise throw; the header then shows 0 followed by the energy
                    // string. The energy is written even when the list was null.
                    if (response.getData().getEnergy() == null) {
                        response.getData().setEnergy(0);
                    }
                    int energy = response.getData().getEnergy();
                    header.tvEnergyValue.setText(energy + header.activity.getString(R.string.energy));
                } else {
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String responseText) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onFinishAction() {
                loading = false;
            }
        });
    }

    protected final void collectRewardForMission(int id) {
        if (collecting) {
            return;
        }

        collecting = true;

        RequestParams params = new RequestParams();
        // The mission id travels in the URL path, not in params.
        appComponent.httpClient.post("https://mapi.app.example/member/center/routine/task/collect/" + id, params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Response<Boolean> response = JsonUtils.fromJson(responseText, new TypeToken<Response<Boolean>>() {
                }.getType());
                // Only a result of success triggers a reload; the Boolean payload is not read, and
                // on any other result the row keeps its FINISHED state.
                if (response != null && "success".equals(response.getResult())) {
                    // 如果领取成功，刷新页面列表
                    loadMissions();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String responseText) {

            }

            @Override
            public void onFinishAction() {
                collecting = false;
            }
        });
    }

    /**
     * Built without a Looper, so it is bound to the thread that creates the fragment; view work
     * for each code runs there in posting order.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 加载中
                case 4: {
                    noDataView.setVisibility(View.GONE);
                }
                break;
                // 加载完成
                case 6: {
                    // The finish tip is set at once and the footer is hidden half a second later,
                    // so the finished text shows briefly.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));

                    mPtrFrame.refreshComplete();

                    // A successful empty result shows the no-data footer; a non-empty one hides it
                    // even if an earlier failure had shown it.
                    if (missions.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                }
                break;
                // 加载失败
                case 5: {
                    // A failed load also drops rows from an earlier success, so a failed refresh
                    // leaves an empty page with the no-data view rather than stale tasks.
                    missions.clear();
                    adapter.notifyDataSetChanged();

                    mPtrFrame.refreshComplete();

                    footerManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
}
