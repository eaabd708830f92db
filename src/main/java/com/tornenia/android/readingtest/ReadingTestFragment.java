/*
 * Builds a ListView with two header views (member header and category bar) and a no-data footer,
 * filled page by page from exam/listExams. A change of tab, category or sort, or a
 * pull-to-refresh, calls loadTests(true), which restarts paging; stopping a scroll at the bottom
 * calls loadTests(false) for the next page. pageNo, allLoaded, loading and requestSeq are shared
 * by every request, and each response compares its own seq with requestSeq, so replies to
 * superseded requests are ignored. School and topic responses come as groups and are flattened
 * into testList with the group fields copied onto each test.
 */
package com.tornenia.android.readingtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;
import com.tornenia.android.readingtest.bean.ReadingTestSchoolDTO;
import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;
import com.tornenia.android.readingtest.bean.ReadingTestTopicDTO;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读测试首页：会员头部、分类头部（我的/全部/学校/主题，最新/最热，年级），以及按分类、排序、年级和筛选标签取得的测试列表。
 * 学校和主题分类的列表项是分组（每组带其测试），展开后每组第一项显示组名。
 */
public class ReadingTestFragment extends BaseFragment implements CategoryChangeListener {
    View rootView;
    ListView lvReadingTest;
    PtrClassicFrameLayout mPtrFrame;
    View noDataView;
    ReadingTestHeader header;
    TestCategoryManager category;
    SearchResultAdapter adapter;
    /**
     * Changed in place by loadTests and indexed by the click listener after subtracting the header
     * count.
     */
    List<ReadingTestDTO> testList = new ArrayList<>();

    /** 年级栏选中的年级，null为全部 */
    Integer gradeValue = null;
    /**
     * The next page to request: reset to 1 on a first load and advanced only after a parsed
     * successful page.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * loading blocks scroll-triggered loads while a request is running; allLoaded stops them after
     * the last page.
     */
    boolean loading = false, allLoaded = false;
    /** 只采用最后一次请求的结果 */
    int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final BaseActivity activity = (BaseActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_reading_test, container, false);
        lvReadingTest = (ListView) rootView.findViewById(R.id.lvReadingTest);
        mPtrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrFrame);
        rootView.findViewById(R.id.iBtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        rootView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 2);
                activity.startActivity(intent);
            }
        });

        header = new ReadingTestHeader(activity);
        category = new TestCategoryManager(activity);
        category.listener = this;
        noDataView = inflater.inflate(R.layout.layout_no_data, null);
        ((TextView) noDataView.findViewById(R.id.tvMessage)).setText(R.string.test_no_data);
        lvReadingTest.addHeaderView(header.rootView);
        lvReadingTest.addHeaderView(category.rootView);
        // The third argument makes the no-data footer unselectable.
        lvReadingTest.addFooterView(noDataView, null, false);
        adapter = new SearchResultAdapter(activity, testList);
        lvReadingTest.setAdapter(adapter);

        lvReadingTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Two headers are added, so list position 2 maps to testList index 0; the footer
                // and headers fall outside the range and are ignored.
                position -= lvReadingTest.getHeaderViewsCount();
                if (position < 0 || position >= testList.size()) {
                    return;
                }
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 3);
                intent.putExtra("exam_id", testList.get(position).getId());
                activity.startActivity(intent);
            }
        });

        PtrStyleHelper.applyStyle(activity, mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ListView itself, so a pull starts a refresh only when the list is at
                // its top.
                return super.checkCanDoRefresh(frame, lvReadingTest, header);
            }
        });

        lvReadingTest.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only once scrolling stops at the bottom, not on every
                // onScroll.
                if (scrollState == SCROLL_STATE_IDLE && atBottom && !allLoaded && !loading) {
                    loadTests(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The minus one lets the footer be off screen; for example, 23 items (2 headers,
                // 20 tests, footer), first 15 and 7 visible gives 22 ≥ 22, so atBottom is true.
                atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });

        refreshData();
        return rootView;
    }

    /**
     * 重新加载头部和第一页（筛选标签变更后由CommonFragmentActivity调用）
     */
    public void refreshData() {
        header.refresh();
        loadTests(true);
    }

    @Override
    public void onTabSelected(CategoryTabDTO tab) {
        // An "all" tab clears the grade filter; any other tab sends its value as grade.
        gradeValue = Boolean.TRUE.equals(tab.getAll()) ? null : tab.getValue();
        loadTests(true);
    }

    @Override
    public void onCategoryChanged() {
        loadTests(true);
    }

    @Override
    public void onSortChanged() {
        loadTests(true);
    }

    /**
     * GET exam/listExams：type、sort、grade、schoolId（我的）以及筛选中选中的schoolTag/gradeTag/topicTag，分页。
     */
    void loadTests(final boolean first) {
        if (first) {
            pageNo = 1;
            allLoaded = false;
        }
        loading = true;
        // Each call takes a new number; callbacks compare it with requestSeq to ignore results
        // from superseded requests.
        final int seq = ++requestSeq;
        // Captured so the response is parsed by the type it was requested with, even if the
        // category changes meanwhile.
        final int type = category.selectedType;
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("sort", category.sortType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (gradeValue != null) {
            params.put("grade", gradeValue);
        }
        // schoolId is sent only for the mine type and only once member info is loaded.
        if (type == TestCategoryManager.TYPE_MINE && MemberSession.memberCenterInfo != null) {
            params.put("schoolId", MemberSession.memberCenterInfo.getSchoolId());
        }
        // Saved tags are read again on every request, so filter changes apply to the next load.
        ReadingTestTagsDTO tags = new ReadingTestTagsCache((BaseActivity) getActivity()).loadSavedTags();
        if (tags != null) {
            putSelected(params, "schoolTag", tags.getSchoolOptions());
            putSelected(params, "gradeTag", tags.getExamGradeTagList());
            putSelected(params, "topicTag", tags.getExamTopicTag());
        }

        appComponent.httpClient.get("https://mapi.readingapp.example/exam/listExams", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                // A newer request has started, so this reply must not touch the list or paging.
                if (seq != requestSeq) {
                    return;
                }
                List<ReadingTestDTO> page = new ArrayList<>();
                Paged<?> paged = null;
                if (type == TestCategoryManager.TYPE_SCHOOL) {
                    Response<Paged<ReadingTestSchoolDTO>> r = JsonUtils.fromJson(content,
                            new TypeToken<Response<Paged<ReadingTestSchoolDTO>>>() {
                            }.getType());
                    if (Response.successData(r) && r.getData().getListData() != null) {
                        paged = r.getData();
                        for (ReadingTestSchoolDTO school : r.getData().getListData()) {
                            for (ReadingTestDTO test : school.getExaminationList()) {
                                test.setmType(type);
                                test.setmSchoolId(school.getSchoolId());
                                // The group label gets its count in full-width parentheses, for
                                // example a name followed by （12）.
                                test.setmSchoolName(school.getSchoolName() + "（" + school.getSchoolExamCount() + "）");
                                // Identity comparison with the group's first test marks only that
                                // test as first, so the adapter shows the group name once per
                                // group.
                                test.setmFirst(test == school.getExaminationList().get(0));
                                page.add(test);
                            }
                        }
                    }
                } else if (type == TestCategoryManager.TYPE_TOPIC) {
                    Response<Paged<ReadingTestTopicDTO>> r = JsonUtils.fromJson(content,
                            new TypeToken<Response<Paged<ReadingTestTopicDTO>>>() {
                            }.getType());
                    if (Response.successData(r) && r.getData().getListData() != null) {
                        paged = r.getData();
                        for (ReadingTestTopicDTO topic : r.getData().getListData()) {
                            for (ReadingTestDTO test : topic.getExaminationList()) {
                                test.setmType(type);
                                test.setmTopicId(topic.getTopicId());
                                test.setmTopicName(topic.getTopicName() + "（" + topic.getTopicExamCount() + "）");
                                test.setmFirst(test == topic.getExaminationList().get(0));
                                page.add(test);
                            }
                        }
                    }
                } else {
                    Response<Paged<ReadingTestDTO>> r = JsonUtils.fromJson(content,
                            new TypeToken<Response<Paged<ReadingTestDTO>>>() {
                            }.getType());
                    if (Response.successData(r) && r.getData().getListData() != null) {
                        paged = r.getData();
                        page.addAll(r.getData().getListData());
                    }
                }
                // Only a first load clears the list; later pages append.
                if (first) {
                    testList.clear();
                }
                testList.addAll(page);
                adapter.notifyDataSetChanged();
                // paged stays null when the response failed or had no list, so pageNo and
                // allLoaded keep their values and the same page can be asked for again.
                if (paged != null) {
                    pageNo++;
                    // Uses the server's page numbers; for example page 3, size 20, total 55 gives
                    // 60 ≥ 55, so loading stops; page 2 gives 40 < 55, so it continues.
                    allLoaded = paged.getPageNo() * paged.getPageSize() >= paged.getTotalCount();
                }
                noDataView.setVisibility(testList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                // Only a current first-page failure empties the list; a failed later page keeps
                // what is shown, and pageNo is not advanced.
                if (seq == requestSeq && first) {
                    testList.clear();
                    adapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinishAction() {
                // Only the newest request clears loading and ends the refresh indicator, since an
                // older request finishing does not mean the newest one has.
                if (seq == requestSeq) {
                    loading = false;
                    mPtrFrame.refreshComplete();
                }
            }
        });
    }

    /**
     * Adds the value of every selected option under the same name, in list order; a null list adds
     * nothing.
     */
    private static void putSelected(RequestParams params, String name, List<LabelStrOption> options) {
        if (options != null) {
            for (LabelStrOption option : options) {
                if (option.getSelected()) {
                    params.put(name, option.getValue());
                }
            }
        }
    }
}
