/*
 * Shows a grid of rapid-test menus for the grade picked in a tab strip, with a profile header
 * above the grid and a footer and no-data view below it. onCreateView builds the header, grade
 * tabs, footer and no-data view around the grid, then calls loadGradeMenus, which pull-to-refresh
 * also calls. The response callback fills gradeMenus and gradeNames, picks the current grade's
 * rapidMenus and posts a message to the handler, which labels the tabs or shows the no-data view.
 * rapidMenus is the very list the adapter reads, so it is always changed in place and followed by
 * notifyDataSetChanged.
 */
package com.tornenia.android.userability.mathtest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tornenia.android.userability.mathtest.bean.GradeMenuDTO;
import com.tornenia.android.userability.mathtest.bean.RapidMenuDTO;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MathTestFragment extends BaseFragment {

    @BindView(R.id.rotateHeaderGridView)
    GridViewWithHeaderAndFooter rotateHeaderGridView;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    View rootView;
    MathTestHeader header;
    TestGradeManager gradeManager;
    MathMenuAdapter menuAdapter;
    FooterViewManager footerViewManager;

    /**
     * Set true when a request starts and false only in onFinishAction; while true, a
     * pull-to-refresh starts no new request.
     */
    boolean isLoading = false;
    /**
     * Every grade from the last successful response, in server order; gradeNames holds their menu
     * names in the same order, so gradeNames.get(i) labels tab i + 1.
     */
    List<GradeMenuDTO> gradeMenus = new ArrayList<GradeMenuDTO>();
    /**
     * Handed to MathMenuAdapter by reference, so it must be cleared and refilled rather than
     * reassigned.
     */
    List<RapidMenuDTO> rapidMenus = new ArrayList<RapidMenuDTO>();
    private List<String> gradeNames = new ArrayList<String>();
    private View noDataView;

    /**
     * Runs the view updates the response callback asks for: message 1 after a successful load,
     * message 5 after a failed or unsuccessful one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success, stop the refresh spinner and hide both the no-data view and the
                    // footer before labelling the tabs.
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    footerViewManager.footerView.setVisibility(View.GONE);
                    // 显示各年级名称
                    if (gradeNames.size() > 4) {
                        gradeManager.rlGradeFive.setVisibility(View.VISIBLE);
                        gradeManager.tvGradeFive.setText(gradeNames.get(4));
                    } else {
                        gradeManager.rlGradeFive.setVisibility(View.GONE);
                    }
                    // Tabs four and five appear only when the server sends that many grades. The
                    // first three names are set for as many entries as were sent.
                    if (gradeNames.size() > 3) {
                        gradeManager.rlGradeFour.setVisibility(View.VISIBLE);
                        gradeManager.tvGradeFour.setText(gradeNames.get(3));
                    } else {
                        gradeManager.rlGradeFour.setVisibility(View.GONE);
                    }
                    // Tabs one to three are never hidden here; with fewer names they keep their
                    // old text, e.g. two names leave tab three's label unchanged.
                    if (gradeNames.size() > 2) {
                        gradeManager.tvGradeThree.setText(gradeNames.get(2));
                    }
                    if (gradeNames.size() > 1) {
                        gradeManager.tvGradeTwo.setText(gradeNames.get(1));
                    }
                    if (gradeNames.size() > 0) {
                        gradeManager.tvGradeOne.setText(gradeNames.get(0));
                    }
                    break;
                case 4:
                    noDataView.setVisibility(View.GONE);
                    break;
                case 5:
                    // The no-data path empties the grid and shows the message; this case has no
                    // break and runs into default, which adds nothing.
                    rapidMenus.clear();
                    menuAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Casts the host to BaseActivity, so this fragment must be hosted by one.
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view itself; bind
        // must follow so the grid and refresh frame fields are set before use.
        rootView = inflater.inflate(R.layout.fragment_math_test,
                container, false);
        ButterKnife.bind(this, rootView);

        // The profile header is added before the grade tabs, so it sits above them in the grid.
        header = new MathTestHeader((BaseActivity) getActivity());
        rotateHeaderGridView.addHeaderView(header.headerView);

        gradeManager = new TestGradeManager((BaseActivity) getActivity());
        // On a tab change, copy the rapid menus of the grade whose number equals
        // gradeManager.grade; with no match the grid is left empty, and with duplicate grades the
        // first wins, e.g. grade 3 among grades 1 to 5 copies grade 3's list.
        gradeManager.listener = new GradeChangeListener() {
            @Override
            public void onGradeChanged() {
                rapidMenus.clear();
                for (GradeMenuDTO menu : gradeMenus) {
                    if (menu.getGrade().intValue() == gradeManager.grade) {
                        rapidMenus.addAll(menu.getRapidMenuList());
                        break;
                    }
                }
                menuAdapter.notifyDataSetChanged();
            }
        };
        rotateHeaderGridView.addHeaderView(gradeManager.rootView);

        footerViewManager = new FooterViewManager((BaseActivity) getActivity());
        rotateHeaderGridView.addFooterView(footerViewManager.footerView);

        // Inflated without a parent, hence the InflateParams suppression; it is added as the
        // second footer, after the footer manager's view.
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView tvMessage = (TextView) noDataView.findViewById(R.id.tvMessage);
        tvMessage.setText(((BaseActivity) getActivity()).getString(R.string.math_no_data));
        rotateHeaderGridView.addFooterView(noDataView);

        menuAdapter = new MathMenuAdapter((BaseActivity) getActivity(), rapidMenus);
        rotateHeaderGridView.setAdapter(menuAdapter);

        // 下拉刷新
        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        // A pull while a request is running does nothing here; that request's handler message ends
        // the spinner. With no network a toast is shown and the refresh ends at once without a
        // request.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                if (!isLoading) {
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        mPtrFrame.refreshComplete();
                    } else {
                        loadGradeMenus();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the grid instead of the content view, so a pull starts only when the grid
                // itself is scrolled to its top.
                return super.checkCanDoRefresh(frame, rotateHeaderGridView, header);
            }
        });

        // The first load runs without the isLoading or network checks used by pull-to-refresh.
        loadGradeMenus();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the count from MemberSession each time the fragment resumes.
        header.updateTestCount();
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.math_bg);
    }

    public void loadGradeMenus() {
        isLoading = true;
        RequestParams params = new RequestParams();
        appComponent.httpClient.get("https://api.mathquiz.example/exam/rapid/listMenu", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String json2String) {
                // The TypeToken keeps the generic type so Gson builds GradeMenuDTO elements rather
                // than plain maps.
                Response<List<GradeMenuDTO>> response = (Response<List<GradeMenuDTO>>) JsonUtils.fromJson(
                        json2String, new TypeToken<Response<List<GradeMenuDTO>>>() {
                        }.getType());

                // gradeMenus is replaced only on a successful response; otherwise it keeps the
                // previous load's entries, which the loop below may copy back into rapidMenus
                // before case 5 of the handler clears it.
                if (Response.successData(response)) {
                    gradeMenus.clear();
                    gradeNames.clear();
                    gradeMenus.addAll(response.getData());
                    for (GradeMenuDTO menu : gradeMenus) {
                        gradeNames.add(menu.getMenuName());
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(5);
                }
                rapidMenus.clear();
                // Same selection rule as the tab listener, so the grid matches whichever tab is
                // current when data arrives.
                int currentState = gradeManager.grade;
                for (GradeMenuDTO menu : gradeMenus) {
                    if (menu.getGrade().intValue() == currentState) {
                        rapidMenus.addAll(menu.getRapidMenuList());
                        break;
                    }
                }
                menuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String json2String) {
                // A network or HTTP failure takes the same no-data path as an unsuccessful
                // response.
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onFinishAction() {
                // The only place isLoading is cleared, so refreshes stay blocked until this runs.
                isLoading = false;
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }
}
