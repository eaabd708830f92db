/*
 * Process-wide first-in, first-out list of marquee messages kept in a static field, plus a check
 * of whether a message's audience level admits a member.
 */
package com.tornenia.android.homepage;

import com.tornenia.android.mqtt.bean.MarqueeDTO;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;

import java.util.ArrayList;
import java.util.List;

public final class MarqueeQueue {
    private static List<MarqueeDTO> queue = new ArrayList<>();

    /**
     * Removes and returns the oldest entry, or null when the queue is empty.
     */
    public static MarqueeDTO poll() {
        MarqueeDTO dto = null;
        if (queue.size() > 0) {
            dto = queue.remove(0);
        }
        return dto;
    }

    public static void push(MarqueeDTO dto) {
        queue.add(dto);
    }

    /**
     * 跑马灯等级权限
     **/
    public static boolean matchesMember(MarqueeDTO dto, MemberCenterInfoDTO member) {
        // Level 0 admits everyone, level 1 needs the same school id, and level 2 needs the same
        // school id and grade. A null message, null level, missing ids or any other level gives
        // false; for example, level 2 for school 5 grade 3 rejects a member of school 5 grade 4.
        if (dto != null && dto.getLevel() != null) {
            if (dto.getLevel() == 0) {
                return true;
            } else if (dto.getLevel() == 1) {
                if (member != null && member.getSchoolId() != null) {
                    if (dto.getSchoolId() != null && dto.getSchoolId().equals(member.getSchoolId())) {
                        return true;
                    }
                }
            } else if (dto.getLevel() == 2) {
                if (member != null && member.getSchoolId() != null) {
                    if (dto.getSchoolId() != null && dto.getSchoolId().equals(member.getSchoolId()) &&
                            dto.getGrade() != null && dto.getGrade().equals(member.getGrade())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
