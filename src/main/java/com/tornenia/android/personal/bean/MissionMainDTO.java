/*
 * Serializable pair of the user's energy value and a list of MissionInfoDTO tasks. The setter
 * stores the given list reference as is and the getter returns it, so changes made through either
 * are shared.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务中心(主)
 * 
 *
 */
public class MissionMainDTO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;

    private Integer energy; //用户的能量值
    private List<MissionInfoDTO> routineTaskDTOPaged; //能量任务列表
    
    public Integer getEnergy() {
		return energy;
	}

	public List<MissionInfoDTO> getRoutineTaskDTOPaged() {
        return routineTaskDTOPaged;
    }

	public void setEnergy(Integer energy) {
		this.energy = energy;
	}

	public void setRoutineTaskDTOPaged(List<MissionInfoDTO> routineTaskDTOPaged) {
        this.routineTaskDTOPaged = routineTaskDTOPaged;
    }

}
