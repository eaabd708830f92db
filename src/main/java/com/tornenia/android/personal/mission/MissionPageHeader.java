/*
 * Inflates the task page header and binds its energy text view; MissionListFragment adds rootView
 * above the list and writes the energy text, using activity to look up the string.
 */
package com.tornenia.android.personal.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

public class MissionPageHeader {

    View rootView;
    BaseActivity activity;

    @BindView(R.id.tvEnergyValue)
    TextView tvEnergyValue;

    public MissionPageHeader(BaseActivity activity) {
        this.activity = activity;

        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_mission_page_header, null);
        ButterKnife.bind(this, rootView);
    }
}
