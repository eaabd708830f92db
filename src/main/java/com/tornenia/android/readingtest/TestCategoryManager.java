/*
 * Builds the reading-test category bar. It inflates its own layout, binds the views, and fills a
 * grade tab strip from cached tags, fetching them from the server when none are cached. It tracks
 * the chosen category type and sort order, redraws the green highlights when either changes, and
 * reports those changes and grade tab picks to the optional CategoryChangeListener. Members with
 * no school lose the Mine tab and the grade strip. The filter button opens TagsFilterActivity with
 * the current type.
 */
package com.tornenia.android.readingtest;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.category.CategoryTabManager;
import com.tornenia.android.category.TagSelectListener;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

public class TestCategoryManager {
    @BindView(R.id.rlCategoryMine)
    RelativeLayout rlCategoryMine;
    @BindView(R.id.tvTitleMine)
    TextView tvTitleMine;
    @BindView(R.id.vGreenLineMine)
    View vGreenLineMine;
    @BindView(R.id.rlCategoryAll)
    RelativeLayout rlCategoryAll;
    @BindView(R.id.tvTitleAll)
    TextView tvTitleAll;
    @BindView(R.id.vGreenLineAll)
    View vGreenLineAll;
    @BindView(R.id.rlCategorySchool)
    RelativeLayout rlCategorySchool;
    @BindView(R.id.tvTitleSchool)
    TextView tvTitleSchool;
    @BindView(R.id.vGreenLineSchool)
    View vGreenLineSchool;
    @BindView(R.id.rlCategoryTopic)
    RelativeLayout rlCategoryTopic;
    @BindView(R.id.tvTitleTopic)
    TextView tvTitleTopic;
    @BindView(R.id.vGreenLineTopic)
    View vGreenLineTopic;
    @BindView(R.id.rlTestTagSelect)
    RelativeLayout rlTestTagSelect;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.tvSortNew)
    TextView tvSortNew;
    @BindView(R.id.tvSortHot)
    TextView tvSortHot;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;

    /**
     * Plain non-final ints, stored in selectedType and sent to TagsFilterActivity as the
     * "selectType" extra.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_SCHOOL = 1;
    public static int TYPE_TOPIC = 2;
    public static int TYPE_MINE = 3;

    public static int SORT_NEW = 1;
    public static int SORT_HOT = 2;

    BaseActivity activity;

    /**
     * Starts at TYPE_MINE; refreshTypeState moves it to TYPE_ALL when the member has no school.
     */
    int selectedType = TYPE_MINE;
    int sortType = SORT_NEW;
    View rootView;
    CategoryTabManager tabManager;

    /**
     * The first entry is always the "all" tab; grade tabs follow, added during construction or
     * when a fetch completes.
     */
    private List<CategoryTabDTO> tabs = new ArrayList<>();

    /**
     * Package-private and assigned directly; every notification is skipped while it is null.
     */
    CategoryChangeListener listener = null;

    @OnClick(R.id.rlTestTagSelect)
    void onClickFilter() {
        // Request code 100 identifies this result in the host activity's onActivityResult.
        Intent intent = new Intent(activity, TagsFilterActivity.class);
        intent.putExtra("selectType", this.selectedType);
        this.activity.startActivityForResult(intent, 100);
    }

    @OnClick(R.id.rlCategoryMine)
    void onClickMine() {
        setCategoryType(TYPE_MINE, true);
    }

    @OnClick(R.id.rlCategoryAll)
    void onClickAll() {
        setCategoryType(TYPE_ALL, true);
    }

    @OnClick(R.id.rlCategorySchool)
    void onClickSchool() {
        setCategoryType(TYPE_SCHOOL, true);
    }

    @OnClick(R.id.rlCategoryTopic)
    void onClickTopic() {
        setCategoryType(TYPE_TOPIC, true);
    }

    @OnClick(R.id.tvSortNew)
    void onClickSortNew() {
        setSortType(SORT_NEW);
    }

    @OnClick(R.id.tvSortHot)
    void onClickSortHot() {
        setSortType(SORT_HOT);
    }


    /**
     * Besides setCategoryType, this is the only place that changes selectedType, and it does so
     * without notifying the listener. It needs tabManager to exist, so the constructor calls it
     * only after creating it. An unknown selectedType matches no branch and leaves the highlights
     * as they were.
     */
    private void refreshTypeState() {
        // Members without a school cannot use the "mine" category
        if (MemberSession.memberCenterInfo == null || MemberSession.memberCenterInfo.getSchoolId() == null) {
            rlCategoryMine.setVisibility(View.GONE);
            tabManager.view.setVisibility(View.GONE);
            if (selectedType == TYPE_MINE) {
                selectedType = TYPE_ALL;
            }
        }

        // Exactly one category tab is green with its underline shown; the other three are black
        // with their underlines gone.
        if (selectedType == TYPE_MINE) {
            setTabActive(tvTitleMine, vGreenLineMine, true);
            setTabActive(tvTitleAll, vGreenLineAll, false);
            setTabActive(tvTitleSchool, vGreenLineSchool, false);
            setTabActive(tvTitleTopic, vGreenLineTopic, false);
        } else if (selectedType == TYPE_ALL) {
            setTabActive(tvTitleMine, vGreenLineMine, false);
            setTabActive(tvTitleAll, vGreenLineAll, true);
            setTabActive(tvTitleSchool, vGreenLineSchool, false);
            setTabActive(tvTitleTopic, vGreenLineTopic, false);
        } else if (selectedType == TYPE_SCHOOL) {
            setTabActive(tvTitleMine, vGreenLineMine, false);
            setTabActive(tvTitleAll, vGreenLineAll, false);
            setTabActive(tvTitleSchool, vGreenLineSchool, true);
            setTabActive(tvTitleTopic, vGreenLineTopic, false);
        } else if (selectedType == TYPE_TOPIC) {
            setTabActive(tvTitleMine, vGreenLineMine, false);
            setTabActive(tvTitleAll, vGreenLineAll, false);
            setTabActive(tvTitleSchool, vGreenLineSchool, false);
            setTabActive(tvTitleTopic, vGreenLineTopic, true);
        }
    }

    /**
     * Does nothing when the sort is unchanged. refreshTypeState only redraws the category tabs, so
     * the sort buttons are redrawn by refreshSortState.
     */
    private void setSortType(int sortType) {
        int old = this.sortType;
        this.sortType = sortType;
        if (old != this.sortType) {
            refreshTypeState();
            refreshSortState();
            if (listener != null) {
                listener.onSortChanged();
            }
        }
    }

    /**
     * The chosen sort's button is green and the other black, as setTabActive colours the tabs.
     */
    private void refreshSortState() {
        tvSortNew.setTextColor(activity.getResources().getColor(sortType == SORT_NEW ? R.color.text_green : R.color.black));
        tvSortHot.setTextColor(activity.getResources().getColor(sortType == SORT_HOT ? R.color.text_green : R.color.black));
    }

    /**
     * Nothing happens when the type is unchanged. With applyTag true, the cached tag selections
     * are cleared before the redraw, so filters chosen under the previous type do not carry over.
     * Example: from TYPE_MINE (3), a tap on All passes 0; since 3 differs from 0, the tags are
     * cleared, the tabs are redrawn and onCategoryChanged fires. A second tap on All finds 0 equal
     * to 0 and returns.
     */
    public final void setCategoryType(int selectedType, boolean applyTag) {
        int old = this.selectedType;
        this.selectedType = selectedType;
        if (old != this.selectedType) {
            if (applyTag) {
                ReadingTestTagsCache cache = new ReadingTestTagsCache(activity);
                cache.applyTags(activity);

            }
            // If the member has no school and TYPE_MINE was requested, this redraw switches to
            // TYPE_ALL, yet the listener still receives onCategoryChanged.
            refreshTypeState();
            if (listener != null) {
                listener.onCategoryChanged();
            }
        }
    }


    /**
     * Active means green text and a visible underline; inactive means black text and a removed
     * underline.
     */
    private void setTabActive(TextView textView, View line, boolean active) {
        if (active) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_green));
            line.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.black));
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: tabs must be filled before CategoryTabManager is built from them, and
     * tabManager must exist before refreshTypeState, which hides its view.
     */
    public TestCategoryManager(BaseActivity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_reading_test_category, null);
        ButterKnife.bind(this, rootView);

        loadTabs();
        tabManager = new CategoryTabManager(activity, tabs);
        llGrade.addView(tabManager.view);
        // Grade tab picks are forwarded unchanged to the category listener.
        tabManager.setOnTabSelectedListener(new TagSelectListener() {
            @Override
            public void onTagSelected(CategoryTabDTO tagSelected) {
                if (listener != null) {
                    listener.onTabSelected(tagSelected);
                }

            }
        });
        // Initial draw, which also applies the no-school rule before anything is shown.
        refreshTypeState();
        refreshSortState();

    }

    /**
     * When cached grades are present, the server is not contacted here, so those tabs reflect the
     * last saved fetch. A cached DTO that lacks a grade list also takes the fetch branch.
     */
    private void loadTabs() {
        CategoryTabDTO all = new CategoryTabDTO();
        all.setSelected(true);
        all.setAll(true);
        all.setLabel(activity.getString(R.string.all));
        tabs.add(all);
        ReadingTestTagsCache cache = new ReadingTestTagsCache(activity);
        ReadingTestTagsDTO dto = cache.loadSavedTags();
        if (dto != null && dto.getExamGradeTagList() != null) {
            for (LabelStrOption option : dto.getExamGradeTagList()) {
                CategoryTabDTO tab = new CategoryTabDTO();
                tab.setLabel(option.getLabel());
                tab.setValue(option.getValue());
                tabs.add(tab);
            }
        } else {
            // The listener is set after the request starts; this works because the success
            // callback reads cache.listener only when the response arrives. The callback then
            // appends grade tabs and refreshes tabManager's adapter, relying on tabManager, which
            // the constructor assigns right after loadTabs returns.
            cache.fetchFromServer();
            cache.listener = new TagsLoadListener() {
                @Override
                public void onTagsLoaded(ReadingTestTagsDTO dto) {
                    if (dto != null && dto.getExamGradeTagList() != null) {
                        for (LabelStrOption option : dto.getExamGradeTagList()) {
                            CategoryTabDTO tab = new CategoryTabDTO();
                            tab.setLabel(option.getLabel());
                            tab.setValue(option.getValue());
                            tabs.add(tab);
                        }
                    }
                    tabManager.adapter.notifyDataSetChanged();
                }
            };
        }

    }
}
