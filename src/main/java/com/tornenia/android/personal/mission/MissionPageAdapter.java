/*
 * Renders each mission row of the task list from a list it shares with MissionListFragment.
 * getView reuses rows through a tagged ViewHolder and builds a progress description from the
 * mission type and schedule. It also picks the action label from the status and switches to a gray
 * style for collected missions. The list is only read here; its owner must call
 * notifyDataSetChanged after changing it.
 */
package com.tornenia.android.personal.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MissionInfoDTO;

import java.util.List;

public final class MissionPageAdapter extends BaseAdapter {

    /**
     * Holds a row's views, stored as the row view's tag, so a recycled row skips the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.rlMissionItem)
        LinearLayout rlMissionItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivEnergyLogo)
        ImageView ivEnergyLogo;
        @BindView(R.id.tvAddEnergy)
        TextView tvAddEnergy;
        @BindView(R.id.tvMissionDesc)
        TextView tvMissionDesc;
        @BindView(R.id.tvOperation)
        TextView tvOperation;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so its size and contents follow the fragment's list.
     */
    private List<MissionInfoDTO> missions;

    public MissionPageAdapter(BaseActivity activity, List<MissionInfoDTO> m) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.missions = m;
    }

    @Override
    public int getCount() {
        return missions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the mission; the fragment reads missions from its
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder home_holder;
        // A recycled row is reused only when it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            home_holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_mision_item, null);
            home_holder = new ViewHolder(convertView);
            convertView.setTag(home_holder);
        }
        try {
            // A position past the list end leaves the row with whatever content it last had.
            if (position < missions.size()) {
                final MissionInfoDTO mission = missions.get(position);
                home_holder.tvName.setText(mission.getName());
                home_holder.tvAddEnergy.setText("+" + mission.getReward());

                String desc = null;
                // No schedule means no description. LOGIN and SIGN_IN fill their formats with the
                // schedule alone; other types also need a target value, so a schedule of 2 and a
                // target of 5 are passed in that order to the finish format.
                if (mission.getTaskSchedule() != null) {
                    if ("LOGIN".equals(mission.getType())) {
                        // 每日登录
                        desc = String.format(activity.getString(R.string.mission_desc_login), mission.getTaskSchedule());
                    } else if ("SIGN_IN".equals(mission.getType())) {
                        // 每日签到
                        desc = String.format(activity.getString(R.string.mission_desc_sign), mission.getTaskSchedule());
                    } else if (mission.getTargetValue() != null) {
                        // 其它任务
                        desc = String.format(activity.getString(R.string.mission_desc_finish),
                                mission.getTaskSchedule(),
                                mission.getTargetValue());
                    }
                }
                // Hidden when no format applied, so a recycled row does not keep another mission's
                // text.
                if (!StringUtils.isEmpty(desc)) {
                    home_holder.tvMissionDesc.setText(desc);
                    home_holder.tvMissionDesc.setVisibility(View.VISIBLE);
                } else {
                    home_holder.tvMissionDesc.setVisibility(View.GONE);
                }

                boolean doneMission = false;
                // Made visible first because an unknown status below hides it, and rows are
                // recycled.
                home_holder.tvOperation.setVisibility(View.VISIBLE);
                if ("UNFINISHED".equals(mission.getStatus())) {
                    home_holder.tvOperation.setText(activity.getString(R.string.mission_operation_todo));
                } else if ("FINISHED".equals(mission.getStatus())) {
                    // A finished sign-in task gets its own collect label; every other finished
                    // type shares one.
                    if ("SIGN_IN".equals(mission.getType())) {
                        home_holder.tvOperation.setText(activity.getString(R.string.mission_operation_get_sign));
                    } else {
                        home_holder.tvOperation.setText(activity.getString(R.string.mission_operation_get));
                    }
                } else if ("COLLECTED".equals(mission.getStatus())) {
                    home_holder.tvOperation.setText(activity.getString(R.string.mission_operation_done));
                    doneMission = true;
                } else {
                    home_holder.tvOperation.setVisibility(View.GONE);
                }

                // Both branches set all four styles, so a row recycled from a collected mission
                // loses its gray look.
                if (doneMission) {
                    home_holder.ivEnergyLogo.setImageResource(R.mipmap.ic_mission_energy_gray);
                    home_holder.tvAddEnergy.setTextColor(activity.getResources().getColor(R.color.mission_reward_text_gray));
                    home_holder.tvMissionDesc.setBackgroundResource(R.drawable.layout_radius20_mission_desc_gray);
                    home_holder.tvOperation.setBackgroundResource(R.drawable.layout_radius8_mission_operation_gray);
                } else {
                    home_holder.ivEnergyLogo.setImageResource(R.mipmap.ic_pk_detail_energy);
                    home_holder.tvAddEnergy.setTextColor(activity.getResources().getColor(R.color.mission_orange));
                    home_holder.tvMissionDesc.setBackgroundResource(R.drawable.layout_radius20_mission_desc);
                    home_holder.tvOperation.setBackgroundResource(R.drawable.layout_radius8_mission_operation_orange);
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }
}
