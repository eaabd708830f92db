/*
 * Shows a filter panel over the right 80% of the screen, where the user picks school, grade and
 * topic options from a ReadingTestTagsDTO. The tags are read from ReadingTestTagsCache or, when
 * nothing is saved, fetched through it. The list view, its adapter and the item-click listener
 * share one options list that tab switches refill in place, and each click flips LabelStrOption
 * flags inside tagsDto and rewrites a header label. A city-info request feeds the city and
 * district wheels, and choosing a location calls requestSchoolData, whose reply replaces the city
 * school list and copies selections from schoolOptions onto it. The close, finish and back paths
 * all go through finishWithResult, which copies those selections back, saves the tags and finishes
 * with result 100.
 */
package com.tornenia.android.readingtest;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.SimpleWheelPopup;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.CityInfoDTO;
import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;
import com.tornenia.android.readingtest.bean.TagsSchoolDTO;
import com.tornenia.android.readingtest.bean.UserCityDataDTO;

import java.util.ArrayList;
import java.util.List;

public class TagsFilterActivity extends BaseActivity {
    /**
     * Null until loaded from the cache or delivered by the server callback; onCreate calls
     * updateTabState and updateSelectionLabels, which dereference it, only after it is set.
     */
    ReadingTestTagsDTO tagsDto = null;

    // 当前显示的标签，事先所有标签都取得，点击不同的标签时，展示相应类型的标签
    FilterListViewAdapter listAdapter;
    /**
     * The one list instance held by both the adapter and the click listener; tabs clear and refill
     * it rather than replacing it, so both keep seeing the current tab's items.
     */
    List<LabelStrOption> options = new ArrayList<LabelStrOption>();

    /**
     * Values compared against currentType to decide which tab, list and header label an action
     * applies to.
     */
    public static int TYPE_SCHOOL = 1;
    public static int TYPE_GRADE = 2;
    public static int TYPE_TOPIC = 3;

    @BindView(value = R.id.rlTagsContainer)
    RelativeLayout rlTagsContainer;
    @BindView(value = R.id.rootLayout)
    RelativeLayout rootLayout;
    // 以下是标签内容
    @BindView(value = R.id.ibtnFilterClose)
    ImageButton ibtnFilterClose;

    @BindView(value = R.id.tvTagsSchool)
    TextView tvTagsSchool;
    @BindView(value = R.id.tvTagsGrade)
    TextView tvTagsGrade;
    @BindView(value = R.id.tvTagsTopic)
    TextView tvTagsTopic;

    @BindView(value = R.id.llCitySelect)
    LinearLayout llCitySelect;
    @BindView(value = R.id.tvSchoolCity)
    TextView tvSchoolCity;
    @BindView(value = R.id.tvSchoolDistrict)
    TextView tvSchoolDistrict;

    @BindView(value = R.id.tvSelectSchool)
    TextView tvSelectSchool;
    @BindView(value = R.id.tvSelectGrade)
    TextView tvSelectGrade;
    @BindView(value = R.id.tvSelectTopic)
    TextView tvSelectTopic;
    // 标签选项列表
    @BindView(value = R.id.llTagsList)
    ListView llTagsList;

    /**
     * Taken from the "selectType" intent extra in onCreate, defaulting to
     * TestCategoryManager.TYPE_ALL.
     */
    private int selectType = TestCategoryManager.TYPE_ALL;
    /**
     * The school tab is the one shown when the screen opens; populateList, updateTabState and item
     * clicks all branch on this value.
     */
    private int currentType = TYPE_SCHOOL;

    // 保存最后一次查询学校时使用的城市和地区。
    // requestSchoolData方法在这两个值没有改变时不重新执行，如果有改变
    // 才重新执行。
    public static String lastCity = "";
    /**
     * Being static, the pair outlives an activity instance, so onCreate blanks both; otherwise a
     * new screen's first school request could be skipped because an earlier screen used the same
     * location.
     */
    public static String lastDistrict = "";


    // 获取城市信息
    UserCityDataDTO cityData = null;

    /**
     * rootLayout surrounds the panel, so a tap outside the panel closes the screen and saves the
     * selections.
     */
    @OnClick(value = R.id.rootLayout)
    void onClickRootLayout(){
        finishWithResult();
    }

    /**
     * Having a click handler makes the panel clickable, so taps inside it are consumed here
     * instead of reaching rootLayout and closing the screen.
     */
    @OnClick(value = R.id.rlTagsContainer)
    void onClickTagsContainer(){

    }

    /**
     * Like the close, finish and outside-tap handlers, this exits through finishWithResult so the
     * current selections are saved before finishing.
     */
    @OnClick(value = R.id.tvBack)
    void onClickBack(){
        finishWithResult();
    }

    @OnClick(value = R.id.ibtnFilterClose)
    void onClickFilterClose(){
        finishWithResult();
    }

    @OnClick(value = R.id.tvFinish)
    void onClickFinish(){
        finishWithResult();
    }

    /**
     * Resets all three header labels first, so they read as "all" even when no tags have loaded
     * yet.
     */
    @OnClick(value = R.id.tvReset)
    void onClickReset(){
        tvSelectSchool.setText(getResources().getString(R.string.filter_all_school));
        tvSelectSchool.setCompoundDrawables(null,null,null,null);

        tvSelectGrade.setText(getResources().getString(R.string.filter_all_grade));
        tvSelectGrade.setCompoundDrawables(null,null,null,null);

        tvSelectTopic.setText(getResources().getString(R.string.filter_all_topic));
        tvSelectTopic.setCompoundDrawables(null,null,null,null);

        if (tagsDto == null) {
            return;
        }
        // Both school lists are cleared, because finishWithResult and requestSchoolData copy
        // selections between schoolOptions and citySchoolOptions and a leftover flag in either
        // would come back.
        clearSelections(listAdapter, tagsDto.getSchoolOptions());
        clearSelections(listAdapter, tagsDto.getCitySchoolOptions());
        clearSelections(listAdapter, tagsDto.getExamGradeTagList());
        clearSelections(listAdapter, tagsDto.getExamTopicTag());

        // The cleared state is saved right away rather than only on exit.
        ReadingTestTagsCache cache = new ReadingTestTagsCache(this);
        cache.saveTags(this,tagsDto);
    }

    @OnClick(value =R.id.tvSchoolCity )
    void onClickSchoolCity(){
        List<String> cities = new ArrayList<>();
        // The wheel lists a "全部" entry first and then every city name; without city data the list
        // stays empty and no wheel is shown.
        if (cityData != null && cityData.getCityList() != null){
            cities.add("全部");
            for (CityInfoDTO info : cityData.getCityList()){
                cities.add(info.getCityName());
            }
        }
        if(cities.size() == 0){
            return;
        }

        // The wheel starts on the city stored in ReadingTestTagsCache.schoolName, or on the first
        // entry when none is stored.
        String currentSchool = "";
        if (StringUtils.isEmpty(ReadingTestTagsCache.schoolName)){
            currentSchool = cities.get(0);
        } else {
            currentSchool = ReadingTestTagsCache.schoolName;
        }

        SimpleWheelPopup cityWheel = new SimpleWheelPopup(this,currentSchool,cities);
        cityWheel.showAtLocation(tvSchoolCity, Gravity.BOTTOM,0,0);
        cityWheel.listener = new SimpleWheelPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                // Picking the city already chosen changes nothing; a new city, for example moving
                // from city A to city B, clears the stored district and its label, then requests
                // schools with city B and no district.
                if (ReadingTestTagsCache.schoolName.equals(selectedItem)){
                    return;
                }
                ReadingTestTagsCache.schoolName = selectedItem;
                tvSchoolCity.setText(selectedItem);
                ReadingTestTagsCache.cityName = "";
                tvSchoolDistrict.setText(getString(R.string.filter_district));
                requestSchoolData();
            }
        };
    }

    @OnClick(value = R.id.tvSchoolDistrict)
    void onClickSchoolDistrict(){
        // A district can only be chosen after a city is stored.
        if (StringUtils.isEmpty(ReadingTestTagsCache.schoolName)){
            return;
        }
        String currentSchool = ReadingTestTagsCache.schoolName;

        List<String> districts = new ArrayList<>();
        if (cityData != null && cityData.getCityList() != null){
            districts.add("全部");
            for (CityInfoDTO info : cityData.getCityList()){
                // Only city entries whose name equals the stored city add their districts after
                // the leading "全部" entry.
                if (currentSchool.equals(info.getCityName())){
                    districts.addAll(info.getDistrictList());
                }
            }
        }
        if(districts.size() == 0){
            return;
        }

        String currentDistrict = "";
        // The wheel starts on the stored district (kept in ReadingTestTagsCache.cityName), or on
        // the first entry when none is stored.
        if (StringUtils.isEmpty(ReadingTestTagsCache.cityName)){
            currentDistrict = districts.get(0);
        } else {
            currentDistrict = ReadingTestTagsCache.cityName;
        }

        SimpleWheelPopup districtWheel = new SimpleWheelPopup(this,currentDistrict,districts);
        districtWheel.showAtLocation(tvSchoolDistrict, Gravity.BOTTOM,0,0);
        districtWheel.listener = new SimpleWheelPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                // There is no same-choice check here; requestSchoolData compares against the last
                // queried city and district and returns without a request when both match.
                ReadingTestTagsCache.cityName = selectedItem;
                tvSchoolDistrict.setText(selectedItem);
                requestSchoolData();
            }
        };

    }

    @OnClick(value = R.id.tvTagsSchool)
    void onClickTagsSchool(){
        // The tab handlers only set currentType; updateTabState then recolours the tabs and
        // refills the shared list.
        currentType = TYPE_SCHOOL;
        updateTabState();
    }

    @OnClick(value = R.id.tvTagsGrade)
    void onClickTagsGrade(){
        currentType = TYPE_GRADE;
        updateTabState();
    }

    @OnClick(value = R.id.tvTagsTopic)
    void onClickTagsTopic(){
        currentType = TYPE_TOPIC;
        updateTabState();
    }

    @OnClick(value = R.id.tvSelectSchool)
    void onClickSelectSchool(){
        // The header text doubles as the selection state: when it still reads as "all", no school
        // is selected and nothing needs clearing.
        if (getString(R.string.filter_all_school).equals(tvSelectSchool.getText())){
            return;
        }
        tvSelectSchool.setText(getResources().getString(R.string.filter_all_school));
        tvSelectSchool.setCompoundDrawables(null,null,null,null);
        // Only the city school list is cleared here; finishWithResult later copies these flags
        // onto schoolOptions.
        for(LabelStrOption option : tagsDto.getCitySchoolOptions()){
            option.setSelected(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    @OnClick(value = R.id.tvSelectGrade)
    void onClickSelectGrade(){
        if (getString(R.string.filter_all_grade).equals(tvSelectGrade.getText())){
            return;
        }
        tvSelectGrade.setText(getResources().getString(R.string.filter_all_grade));
        tvSelectGrade.setCompoundDrawables(null,null,null,null);
        for(LabelStrOption option : tagsDto.getExamGradeTagList()){
            option.setSelected(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    @OnClick(value = R.id.tvSelectTopic)
    void onClickSelectTopic(){
        if (getString(R.string.filter_all_topic).equals(tvSelectTopic.getText())){
            return;
        }
        tvSelectTopic.setText(getResources().getString(R.string.filter_all_topic));
        tvSelectTopic.setCompoundDrawables(null,null,null,null);
        for(LabelStrOption option : tagsDto.getExamTopicTag()){
            option.setSelected(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_tags_filter);
        ButterKnife.bind(this);
        // The panel takes 80% of the screen width and its left margin takes the rest, pinning it
        // to the right edge; for a 1080 px screen the panel is 864 px and the margin 216 px.
        int panelWidth = (int) ((double)(ScreenUtils.getScreenWidth(this)) * 8.0 /10.0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rlTagsContainer.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - panelWidth;
        rlTagsContainer.setLayoutParams(layoutParams);

        // 最后一次查询学校使用的城市和地区为空
        lastCity = "";
        lastDistrict = "";

        selectType = getIntent().getIntExtra("selectType",TestCategoryManager.TYPE_ALL);
        //取所有列表标签
        ReadingTestTagsCache cache = new ReadingTestTagsCache(this);
        // With no saved tags the server fetch is started, and the listener fills the list, tabs
        // and labels when the data arrives.
        tagsDto = cache.loadSavedTags();

        if (tagsDto == null) {
            cache.fetchFromServer();
            cache.listener = new TagsLoadListener() {
                @Override
                public void onTagsLoaded(ReadingTestTagsDTO data) {
                    tagsDto = data;
                    // the city reply came first: its school request waited for the tags
                    if (cityData != null && cityData.getUserSchoolCity() != null) {
                        requestSchoolData();
                    }
                    // populateList creates listAdapter, and updateTabState calls
                    // notifyDataSetChanged on it, so this order is required.
                    populateList();
                    updateTabState();
                    updateSelectionLabels();
                }
            };
        } else {
            // With cached tags the list is built immediately; tabs and labels are set further
            // down, after the city request has been started.
            populateList();
        }

        // 取得所有的城市地区信息
        RequestParams params = new RequestParams();
        // Fetches every city with its districts plus the user's own city and district, which later
        // feed both wheels.
        appComponent.httpClient.get("https://api.readingapp.example/exam/tags/school/cityInfo", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String response) {
                Response<UserCityDataDTO> res = JsonUtils.fromJson(response, new TypeToken<Response<UserCityDataDTO>>() {}.getType());
                // Replies that fail Response.successData leave cityData null, and the city wheel
                // then has nothing to show.
                if (Response.successData(res)) {
                    cityData = res.getData();
                    // 设置用户所在的城市和地区
                    if (cityData.getUserSchoolCity() != null) {

                        // 最后一次城市信息为空的时候
                        if (StringUtils.isEmpty(ReadingTestTagsCache.schoolName)){
                            // A missing user city becomes an empty string, so later equals checks
                            // on schoolName do not hit null.
                            ReadingTestTagsCache.schoolName = cityData.getUserSchoolCity().getUserCity() == null ? "" : cityData.getUserSchoolCity().getUserCity();
                            if (!StringUtils.isEmpty(ReadingTestTagsCache.schoolName)) {
                                tvSchoolCity.setText(ReadingTestTagsCache.schoolName);
                            }
                            ReadingTestTagsCache.cityName = cityData.getUserSchoolCity().getUserDistrict();
                            if (!StringUtils.isEmpty(ReadingTestTagsCache.cityName)) {
                                tvSchoolDistrict.setText(ReadingTestTagsCache.cityName);
                            }
                        } else {
                            // A city chosen earlier and kept in the static fields takes priority
                            // over the city the server reports for the user.
                            tvSchoolCity.setText(ReadingTestTagsCache.schoolName);
                            if (!StringUtils.isEmpty(ReadingTestTagsCache.cityName)) {
                                tvSchoolDistrict.setText(ReadingTestTagsCache.cityName);
                            }
                        }
                        // When city and district are both empty, they equal the reset last-query
                        // values and no school request is sent. On first use the schools wait for
                        // the tags (onTagsLoaded), which they are stored into.
                        if (tagsDto != null) {
                            requestSchoolData();
                        }
                    }
                }
            }

            // On failure cityData stays null, so the city and district wheels do not open.
            @Override
            public void onFailureText(int statusCode, Throwable throwable, String response) {
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });

        // with no saved tags yet, the load callback above fills the tabs and labels
        if (tagsDto != null) {
            updateTabState();
            updateSelectionLabels();
        }
        //创建状态栏
        StatusBarUtils.setStatusBarLightMode(this,R.color.text_black);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // finishWithResult already calls finish; the event is still passed on to the
            // superclass afterwards.
            finishWithResult();

        }
        return super.onKeyDown(keyCode, event);
    }

    // 请求学校数据
    public final void requestSchoolData() {
        // 如果上次的查询条件和现在查询的条件一致，则直接返回
        if (lastCity.equals(ReadingTestTagsCache.schoolName)
                && lastDistrict.equals(ReadingTestTagsCache.cityName)) {
            // The pair is stored before the request is sent, so a second call with the same city
            // and district returns here whether or not the first reply has arrived; for example
            // "A" and "" after onCreate differ from "" and "", so a request goes out once.
            return;
        } else {
            lastCity = ReadingTestTagsCache.schoolName;
            lastDistrict = ReadingTestTagsCache.cityName;
        }
        // 取得所有的学校信息
        RequestParams params = new RequestParams();
        // An empty value or the "全部" entry sends no parameter for that level, so choosing "全部" for
        // the city and leaving the district empty requests schools with no location filter.
        if (!StringUtils.isEmpty(ReadingTestTagsCache.schoolName) && !ReadingTestTagsCache.schoolName.equals("全部")){
            params.add("city", ReadingTestTagsCache.schoolName);
        }
        if (!StringUtils.isEmpty(ReadingTestTagsCache.cityName) && !ReadingTestTagsCache.cityName.equals("全部")){
            params.add("district", ReadingTestTagsCache.cityName);
        }

        appComponent.httpClient.get("https://api.readingapp.example/exam/tags/school", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String response) {
                Response<List<TagsSchoolDTO>> res = JsonUtils.fromJson(response, new TypeToken<Response<List<TagsSchoolDTO>>>() {}.getType());

                if (Response.successData(res)) {
                    List<LabelStrOption> labelOption = new ArrayList<>();
                    // Each school becomes an option whose value is the id, whose label is the
                    // short name and whose labelOther is the full name, with no selected flag set.
                    for (TagsSchoolDTO option : res.getData()) {
                        LabelStrOption tmpOpt = new LabelStrOption();
                        tmpOpt.setValue(option.getId());
                        tmpOpt.setLabel(option.getShortName());
                        tmpOpt.setLabelOther(option.getName());
                        labelOption.add(tmpOpt);
                    }
                    // 设置并且保存学校信息
                    ReadingTestTagsCache cache = new ReadingTestTagsCache(TagsFilterActivity.this);
                    // The fresh list replaces the city school options and is saved, and
                    // updateTabState refills the shared list so the school tab shows the new
                    // schools.
                    tagsDto.setCitySchoolOptions(labelOption);
                    cache.saveTags(TagsFilterActivity.this,tagsDto);
                    updateTabState();
                    // 将两者信息还原
                    if (tagsDto.getSchoolOptions() != null && tagsDto.getCitySchoolOptions() != null) {
                        for (LabelStrOption opt : tagsDto.getSchoolOptions()) {
                            for (LabelStrOption cityOpt : tagsDto.getCitySchoolOptions()) {
                                if (opt.getValue().equals(cityOpt.getValue())) {
                                    cityOpt.setSelected(opt.getSelected());
                                }
                            }
                        }
                    }
                    updateSelectionLabels();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String response) {
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Fills the shared options list for the current tab and builds the adapter and click listener
     * around that same list instance, so later in-place refills reach both.
     */
    final void populateList() {
        int s1 = 0;
        int s2 = 0;
        int s3 = 0;
        if (tagsDto.getCitySchoolOptions() != null) {
            s2 = tagsDto.getCitySchoolOptions().size();
        }
        if (tagsDto.getExamGradeTagList() != null) {
            s3 = tagsDto.getExamGradeTagList().size();
        }
        if (tagsDto.getExamTopicTag() != null) {
            s1 = tagsDto.getExamTopicTag().size();
        }

        // Only the branch matching currentType runs, and a null list leaves options empty.
        if (currentType == TYPE_SCHOOL && tagsDto.getCitySchoolOptions() != null) {
            options.addAll(tagsDto.getCitySchoolOptions());
        } else if (currentType == TYPE_GRADE && tagsDto.getExamGradeTagList() != null) {
            options.addAll(tagsDto.getExamGradeTagList());
        } else if (currentType == TYPE_TOPIC && tagsDto.getExamTopicTag() != null) {
            options.addAll(tagsDto.getExamTopicTag());
        }
        listAdapter = new FilterListViewAdapter(this, options);
        llTagsList.setAdapter(listAdapter);
        FilterItemClickListener clickListener = new FilterItemClickListener(listAdapter,options);
        llTagsList.setOnItemClickListener(clickListener);
    }

    /**
     * Makes the list single-choice: the clicked item flips and all others are deselected, so
     * clicking the selected item again leaves nothing selected.
     */
    final class FilterItemClickListener implements AdapterView.OnItemClickListener {
        private FilterListViewAdapter adapter;
        private List<LabelStrOption> options;
        public FilterItemClickListener(FilterListViewAdapter adapter,List<LabelStrOption> data) {
            this.adapter = adapter;
            this.options = data;
        }
        @Override
        public void onItemClick(AdapterView<?> av, View view, int position, long id) {
            String selectLabel = "";
            String s = "";
            // 遍历所有item，当前点击的item选中，其他item取消选中
            for (int idx = 0; idx < options.size(); idx++) {
                // options holds the same LabelStrOption objects as the tagsDto lists, because
                // addAll copies references, so these flag changes land directly in tagsDto.
                LabelStrOption opt = options.get(idx);
                if(idx == position){
                    // 当前点击的item
                    opt.setSelected(!opt.getSelected());
                    if(opt.getSelected()){
                        //获取选中标签
                        if (StringUtils.isEmpty(opt.getLabelOther())){
                            selectLabel = opt.getLabel();
                        } else {
                            // labelother不为空的时候
                            selectLabel = opt.getLabelOther();
                        }
                    }

                }else{
                    opt.setSelected(false);
                }

                s += "onItemClick: " + opt.getLabel() + opt.getSelected();
            }

            adapter.notifyDataSetChanged();

            // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be
            // set first or the close icon would not appear at its size.
            Drawable drawable = getResources().getDrawable(R.mipmap.filter_title_close);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

            // The header of the current tab shows the chosen label with a close icon; when the
            // click left nothing selected it falls back to the "all" text with no icon.
            if(currentType == TYPE_SCHOOL){
                if (StringUtils.isEmpty(selectLabel)){
                    tvSelectSchool.setText(getResources().getString(R.string.filter_all_school));
                    tvSelectSchool.setCompoundDrawables(null,null,null,null);
                } else {
                    tvSelectSchool.setText(selectLabel);
                    tvSelectSchool.setCompoundDrawables(null,null,drawable,null);
                }

            } else if(currentType == TYPE_GRADE){
                if (StringUtils.isEmpty(selectLabel)){
                    tvSelectGrade.setText(getResources().getString(R.string.filter_all_grade));
                    tvSelectGrade.setCompoundDrawables(null,null,null,null);
                } else {
                    tvSelectGrade.setText(selectLabel);
                    tvSelectGrade.setCompoundDrawables(null,null,drawable,null);
                }

            } else if(currentType == TYPE_TOPIC){
                if (StringUtils.isEmpty(selectLabel)){
                    tvSelectTopic.setText(getResources().getString(R.string.filter_all_topic));
                    tvSelectTopic.setCompoundDrawables(null,null,null,null);
                } else {
                    tvSelectTopic.setText(selectLabel);
                    tvSelectTopic.setCompoundDrawables(null,null,drawable,null);
                }

            }
        }
    }

    /**
     * A null or empty list is skipped without notifying; the adapter may be null when the list has
     * not been built yet.
     */
    private static void clearSelections(FilterListViewAdapter adapter, List<LabelStrOption> list) {
        if (list != null && list.size() > 0) {
            for (LabelStrOption tmpOpt : list) {
                tmpOpt.setSelected(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void finishWithResult() {
        ReadingTestTagsCache cache = new ReadingTestTagsCache(this);
        // 将两者信息还原
        if (tagsDto != null && tagsDto.getCitySchoolOptions() != null && tagsDto.getSchoolOptions() != null) {
            ReadingTestTagsCache.resetSelection(tagsDto.getSchoolOptions());
            for (LabelStrOption opt : tagsDto.getSchoolOptions()) {
                for (LabelStrOption cityOpt : tagsDto.getCitySchoolOptions()) {
                    if (opt.getValue().equals(cityOpt.getValue())) {
                        opt.setSelected(cityOpt.getSelected());
                    }
                }
            }
        }

        // With no tags loaded nothing is saved, but the result is still set and the screen closes.
        if (tagsDto != null) {
            cache.saveTags(this,tagsDto);
        }

        // Result code 100 is returned to the caller whichever path closed the screen.
        setResult(100);
        finish();
    }

    /**
     * Needs listAdapter from populateList; it highlights the current tab, shows the city and
     * district row only on the school tab, and refills the shared options list from the matching
     * tagsDto list.
     */
    private void updateTabState() {
        if (currentType == TYPE_SCHOOL) {
            tvTagsSchool.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvTagsSchool.setTextColor(getResources().getColor(R.color.white));

            tvTagsGrade.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsGrade.setTextColor(getResources().getColor(R.color.text_black));

            tvTagsTopic.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsTopic.setTextColor(getResources().getColor(R.color.text_black));

            // 显示选择城市
            llCitySelect.setVisibility(View.VISIBLE);
            options.clear();
            if (tagsDto.getCitySchoolOptions() != null) {
                options.addAll(tagsDto.getCitySchoolOptions());
            }
            listAdapter.notifyDataSetChanged();
        } else if (currentType == TYPE_GRADE) {
            tvTagsSchool.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsSchool.setTextColor(getResources().getColor(R.color.text_black));

            tvTagsGrade.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvTagsGrade.setTextColor(getResources().getColor(R.color.white));

            tvTagsTopic.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsTopic.setTextColor(getResources().getColor(R.color.text_black));
            // 隐藏选择城市
            llCitySelect.setVisibility(View.GONE);
            options.clear();
            options.addAll(tagsDto.getExamGradeTagList());
            listAdapter.notifyDataSetChanged();
        } else if (currentType == TYPE_TOPIC) {
            tvTagsSchool.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsSchool.setTextColor(getResources().getColor(R.color.text_black));

            tvTagsGrade.setBackgroundColor(getResources().getColor(R.color.filter_btn_bg));
            tvTagsGrade.setTextColor(getResources().getColor(R.color.text_black));

            tvTagsTopic.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvTagsTopic.setTextColor(getResources().getColor(R.color.white));
            // 隐藏选择城市
            llCitySelect.setVisibility(View.GONE);
            options.clear();
            options.addAll(tagsDto.getExamTopicTag());
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the three header labels from the selected flags in tagsDto; when several options in
     * a list are selected, the last one in list order wins.
     */
    private void updateSelectionLabels() {

        Drawable drawable = getResources().getDrawable(R.mipmap.filter_title_close);
        drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());


        // 更新上方选择标签
        if(tagsDto.getCitySchoolOptions() != null) {
            // The school header uses the full name in labelOther, while grade and topic use label;
            // the school block is skipped when there is no city school list, leaving that header
            // unchanged.
            String schoolLabel = "";
            for (int idx = 0; idx < tagsDto.getCitySchoolOptions().size(); idx++) {
                LabelStrOption opt = tagsDto.getCitySchoolOptions().get(idx);
                if (opt.getSelected()) {
                    schoolLabel = opt.getLabelOther();
                }
            }
            if (StringUtils.isEmpty(schoolLabel)) {
                tvSelectSchool.setText(getResources().getString(R.string.filter_all_school));
                tvSelectSchool.setCompoundDrawables(null, null, null, null);
            } else {
                tvSelectSchool.setText(schoolLabel);
                tvSelectSchool.setCompoundDrawables(null, null, drawable, null);
            }
        }


        // The grade and topic lists are read without a null check, so this method runs only once
        // tagsDto is loaded.
        String gradeLabel = "";
        for (int idx = 0; idx < tagsDto.getExamGradeTagList().size(); idx++) {
            LabelStrOption opt = tagsDto.getExamGradeTagList().get(idx);
            if (opt.getSelected()) {
                gradeLabel = opt.getLabel();
            }
        }
        if (StringUtils.isEmpty(gradeLabel)){
            tvSelectGrade.setText(getResources().getString(R.string.filter_all_grade));
            tvSelectGrade.setCompoundDrawables(null,null,null,null);
        } else {
            tvSelectGrade.setText(gradeLabel);
            tvSelectGrade.setCompoundDrawables(null,null,drawable,null);
        }


        String topicLabel = "";
        for (int idx = 0; idx < tagsDto.getExamTopicTag().size(); idx++) {
            LabelStrOption opt = tagsDto.getExamTopicTag().get(idx);
            if (opt.getSelected()) {
                topicLabel = opt.getLabel();
            }
        }

        if (StringUtils.isEmpty(topicLabel)){
            tvSelectTopic.setText(getResources().getString(R.string.filter_all_topic));
            tvSelectTopic.setCompoundDrawables(null,null,null,null);
        } else {
            tvSelectTopic.setText(topicLabel);
            tvSelectTopic.setCompoundDrawables(null,null,drawable,null);
        }
    }

}
