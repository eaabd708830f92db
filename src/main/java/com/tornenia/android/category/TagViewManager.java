/*
 * Builds a tag strip from a list of CategoryTabDTO and keeps one tag selected. The constructor
 * inflates the layout, binds tclAge, and shows the labels with one colour set per tag taken from
 * tagColors. Tapping a tag makes it the selected index, rebuilds the colours and tags through
 * refresh, and then tells tagSelectListener. If selectedColor and paddingLeft are set before
 * refresh runs, they override the selected background and the left padding.
 */
package com.tornenia.android.category;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.tornenia.android.R;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TagViewManager {

    private BaseActivity activity;
    View view;
    List<CategoryTabDTO> tabs;

    @BindView(R.id.tclAge)
    TagContainerLayout tclAge;
    List<int[]> tagColors = new ArrayList<>(); //标签颜色
    TagSelectListener tagSelectListener = null;

    private int selectedIndex = 0; //选中下标,默认为0

    Integer selectedColor = null;
    Integer paddingLeft = null;

    public TagViewManager(final BaseActivity activity, List<CategoryTabDTO> tabs) {
        this.activity = activity;

        view = LayoutInflater.from(activity).inflate(R.layout.layout_category_tagview, null);
        this.tabs = tabs;
        ButterKnife.bind(this,view);

        refreshTags(selectedIndex, tabs.size()); //刷新标签颜色
        tclAge.setTags(getLabels(tabs), tagColors); //展示标签
        tclAge.setOnTagClickListener(new TagView.OnTagClickListener() { // 标签点击事件
            @Override
            public final void onTagClick(int i) {
                if (activity != null && !activity.isFinishing()) {
                    //禁止标签点击,更新选中下标,刷新
                    for(int j=0;j<TagViewManager.this.tabs.size();j++) {
                        tclAge.getTagView(j).setIsViewClickable(false);
                    }
                    // The tapped position i indexes tabs directly, so the tags must stay in the
                    // tab order that getLabels builds.
                    selectedIndex = i;
                    refresh();

                    //通知选中监听
                    if (tagSelectListener != null) {
                        tagSelectListener.onTagSelected(TagViewManager.this.tabs.get(i));
                    }
                }
            }
        });
    }

    /**
     * 构建文本
     * */
    private static List<String> getLabels(List<CategoryTabDTO> tabs){
        List<String> labels = new ArrayList<>();
        // A null or empty list yields no labels.
        if(tabs != null && tabs.size() > 0){
            for(CategoryTabDTO tab : tabs){
                labels.add(tab.getLabel());
            }
        }
        return labels;
    }

    /**
     * 刷新标签颜色
     * */
    private void refreshTags(int selectedIndex, int size) {
        // The list is cleared first so that it holds exactly one entry per tab. For example,
        // selectedIndex 2 with size 4 gives normal, normal, selected, normal.
        tagColors.clear();

        // The zero case only skips a loop that would add nothing; both branches put the selected
        // entry at selectedIndex.
        if (selectedIndex == 0) { //选中头
            tagColors.add(createSelectedTagColors());
        } else {
            for (int i = 0; i < selectedIndex; i++) {
                tagColors.add(createNormalTagColors());
            }
            tagColors.add(createSelectedTagColors());
        }

        for (int i = selectedIndex + 1; i < size; i++) {
            tagColors.add(createNormalTagColors());
        }
    }

    private int[] createSelectedTagColors() {
        //标签选中颜色设置
        int color = activity.getResources().getColor(R.color.tag_bg_sel);
        // When selectedColor is set, it replaces the resource colour in the first two slots for
        // the selected tag only.
        if (selectedColor != null){
            color = selectedColor;
        }
        int[] colors = {color, color, activity.getResources().getColor(R.color.tag_text_bg_sel)};
        return colors;
    }

    private int[] createNormalTagColors() {
        int color = activity.getResources().getColor(R.color.tag_bg);
        int[] colors = {color, color, activity.getResources().getColor(R.color.tag_text_bg)};
        return colors;
    }

    public final void refresh() {
        refreshTags(selectedIndex, tabs.size());
        tclAge.setTags(getLabels(tabs), tagColors);
        // When paddingLeft is set, the left padding is applied again after setTags, and the other
        // three paddings are kept.
        if(paddingLeft != null){
            tclAge.setPadding(paddingLeft, tclAge.getPaddingTop(), tclAge.getPaddingRight(), tclAge.getPaddingBottom());
        }
    }

}
