/*
 * Lists reading tests, with a cover, the test name, the question and participant counts, and a
 * pass mark. A group heading with the school or topic name is shown only on items flagged as the
 * first of their group. The adapter reads the list it was given without copying it, so the caller
 * changes that list and then notifies the adapter.
 */
package com.tornenia.android.readingtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;

import java.util.List;

/**
 * 阅读测试列表ADAPTER：封面、名称、题数和参与人数；分组的第一项（mFirst）上方显示学校或主题名
 */
public final class SearchResultAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<ReadingTestDTO> tests;
    private LayoutInflater inflater;

    public SearchResultAdapter(BaseActivity activity, List<ReadingTestDTO> tests) {
        this.activity = activity;
        this.tests = tests;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder; each call looks its views up again in the recycled or newly
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_reading_test_item, null);
        }
        ReadingTestDTO test = tests.get(position);
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
        // Comparing with Integer.valueOf(...).equals avoids a NullPointerException when the type
        // is null; any type other than TYPE_SCHOOL, including null, shows the topic name.
        String group = Integer.valueOf(TestCategoryManager.TYPE_SCHOOL).equals(test.getmType()) ? test.getmSchoolName() : test.getmTopicName();
        // Visibility is set both ways because a recycled row may have shown a heading for a
        // different item.
        tvGroupName.setVisibility(Boolean.TRUE.equals(test.getmFirst()) ? View.VISIBLE : View.GONE);
        tvGroupName.setText(group);

        ImageView ivCover = (ImageView) convertView.findViewById(R.id.ivCover);
        // The cover comes from the first exam book only, and is null when the test has no books.
        String cover = test.getExamBooks() != null && test.getExamBooks().size() > 0 ? test.getExamBooks().get(0).getCoverImage() : null;
        activity.appComponent.imageLoader.displayImage(cover, ivCover, activity.appComponent.displayOptions);
        ((TextView) convertView.findViewById(R.id.tvTestName)).setText(test.getExamName());
        ((TextView) convertView.findViewById(R.id.tvTestInfo)).setText(
                (test.getQuestionNum() == null ? 0 : test.getQuestionNum()) + "题  "
                        + (test.getTotal() == null ? 0 : test.getTotal()) + "人参加");
        // Boolean.TRUE.equals treats a null pass flag as not passed, so the mark is hidden.
        convertView.findViewById(R.id.tvPass).setVisibility(Boolean.TRUE.equals(test.getPass()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
