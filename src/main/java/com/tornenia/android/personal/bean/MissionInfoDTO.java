/*
 * Read-only record of one energy mission: its type and status strings, the energy reward, and its
 * progress as taskSchedule out of targetValue. All its numbers are boxed Integers and are null if
 * they were never set. For example, taskSchedule 2 with targetValue 5 means two of five steps are
 * done.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

/**
 * 能量任务
 */
public class MissionInfoDTO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;
    private Integer id;
    private String  name;
    private String  type;         // LOGIN, SIGN_IN, READ_PK, THEME_PK, READ_TEST, CALC_RAPID_TEST
    private String  status;       // UNFINISHED, FINISHED, COLLECTED
    private Integer reward;       // 奖励能量
    private Integer taskSchedule; // 已完成
    private Integer targetValue;  // 目标
    private String  target;       // 考试id

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Integer getReward() {
        return reward;
    }

    public Integer getTaskSchedule() {
        return taskSchedule;
    }

    public Integer getTargetValue() {
        return targetValue;
    }

    public String getTarget() {
        return target;
    }
}
