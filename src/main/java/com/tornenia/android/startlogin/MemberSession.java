/*
 * Holds the signed-in member's state in static fields shared across the app, and mirrors the
 * member, account and center objects into the private "member" preferences as Gson JSON. The
 * member, account and center each have a save, clear and load method. Save sets the static field
 * and then commits the JSON, and clear nulls the field and stores an empty string. Load parses the
 * stored JSON and overwrites the field only when parsing yields an object, so a failed load keeps
 * whatever is already in memory. Status checks such as isLoggedIn, isSvip and isMemberCardChanged
 * read only the static fields, so they reflect stored data only after a save or load has run.
 */
package com.tornenia.android.startlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.personal.bean.MemberInfoDTO;
import com.tornenia.android.personal.bean.MemberLocateDTO;
import com.tornenia.android.startlogin.bean.Member;

public final class MemberSession {

    public static String city = "福州市";
    public static double longitude = 0;
    public static double latitude = 0;

    public static int memberLevel = 0;
    public static int memberScore = 0;
    public static int memberPoints = 0;

    public static MemberCenterInfoDTO memberCenterInfo;
    public static MemberAccountInfoDTO memberAccountInfo;
    public static MemberInfoDTO memberInfo;
    public static Member member;

    /**
     * A member counts as logged in only with both a non-empty mobile number and a non-empty token;
     * a stored member missing either is treated as logged out.
     */
    public static boolean isLoggedIn() {
        return member != null && !StringUtils.isEmpty(member.getMobileNo()) && !StringUtils.isEmpty(member.getJwtoken());
    }

    public static void saveMember(Context context, Member member0) {
        member = member0;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(member0);
        if(json != null && json.length() > 0) {
            try {
                // commit writes synchronously, so a loadMember right after this sees the new
                // value.
                sp.edit().putString("member_info", json).commit();
            } catch (Exception e) {
            }
        }
    }

    public static void clearMember(Context context) {
        member = null;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        try {
            // An empty string rather than a removed key still works, because loadMember treats an
            // empty value as absent and returns null.
            sp.edit().putString("member_info", "").commit();
        } catch (Exception e) {
        }
    }

    public static Member loadMember(Context context) {
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Member info = null;
        String memberJson = sp.getString("member_info","");
        if(memberJson != null && memberJson.length() > 0) {
            try {
                info = gson.fromJson(memberJson, Member.class);
            } catch(Exception e) {
            }
        }
        // Only a parsed result replaces the static member; a missing or broken entry leaves the
        // in-memory member as it was, including one set earlier by saveMember.
        if (info != null) {
            MemberSession.member = info;
        }
        return info;
    }

    public static void saveMemberAccount(Context context, MemberAccountInfoDTO account) {
        memberAccountInfo = account;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(account);
        if(json != null && json.length() > 0) {
            try {
                sp.edit().putString("member_account", json).commit();
            } catch (Exception e) {
            }
        }
    }

    public static void clearMemberAccount(Context context) {
        memberAccountInfo = null;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        try {
            sp.edit().putString("member_account", "").commit();
        } catch (Exception e) {
        }
    }

    public static MemberAccountInfoDTO loadMemberAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        MemberAccountInfoDTO info = null;
        String accountJson = sp.getString("member_account","");
        if(accountJson != null && accountJson.length() > 0) {
            try {
                info = gson.fromJson(accountJson, MemberAccountInfoDTO.class);
            } catch(Exception e) {
            }
        }
        // As in loadMember, the cached account survives a missing or unparsable entry.
        if (info != null) {
            MemberSession.memberAccountInfo = info;
        }
        return info;
    }

    public static void saveMemberCenter(Context context, MemberCenterInfoDTO centerInfo) {
        memberCenterInfo = centerInfo;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(centerInfo);
        if(json != null && json.length() > 0) {
            try {
                sp.edit().putString("member_center", json).commit();
            } catch (Exception e) {
            }
        }
    }

    public static void clearMemberCenter(Context context) {
        memberCenterInfo = null;
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        try {
            sp.edit().putString("member_center", "").commit();
        } catch (Exception e) {
        }
    }

    public static MemberCenterInfoDTO loadMemberCenter(Context context) {

        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        MemberCenterInfoDTO info = null;
        String accountJson = sp.getString("member_center","");
        if(accountJson != null && accountJson.length() > 0) {
            try {
                info = gson.fromJson(accountJson, MemberCenterInfoDTO.class);
            } catch(Exception e) {
            }
        }
        if (info != null) {
            MemberSession.memberCenterInfo = info;
        }
        return info;
    }

    /**
     * Stored apart from member_info, so clearMember does not erase it; getLoginAccount returns an
     * empty string when nothing was saved.
     */
    public static void saveLoginAccount(Context context, String loginAccount) {
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        try {
            sp.edit().putString("login_account", loginAccount).commit();
        } catch (Exception e) {
        }
    }

    public static String getLoginAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        return sp.getString("login_account", "");
    }

    /**
     * Persists the coordinates only; the static longitude and latitude stay unchanged until
     * loadLocation reads them back.
     */
    public static void saveLocation(Context context, double longitude, double latitude) {
        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        MemberLocateDTO locateInfo = new MemberLocateDTO();
        locateInfo.setLatitude(latitude);
        locateInfo.setLongitude(longitude);
        try {
            sp.edit().putString("member_locate", JsonUtils.toJson(locateInfo)).commit();
        } catch (Exception e) {
        }
    }

    public static MemberLocateDTO loadLocation(Context context) {

        SharedPreferences sp = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        MemberLocateDTO info = null;
        String locateJson = sp.getString("member_locate","");
        if(locateJson != null && locateJson.length() > 0) {
            try {
                info = JsonUtils.fromJson(locateJson, MemberLocateDTO.class);
            } catch(Exception e) {
            }
        }
        // Both coordinates are copied into the static fields only when the stored data parsed.
        if (info != null) {
            MemberSession.longitude = info.getLongitude();
            MemberSession.latitude = info.getLatitude();
        }
        return info;
    }

    /**
     * Age 3 with class 2 gives "3年2班", age 3 alone gives "3年级", and a null age gives an empty
     * string whatever the class.
     */
    public static String formatGrade(Integer age, Integer gradeNum) {
        String gradeStr = "";
        if (age != null) {
            if (gradeNum != null) {
                gradeStr = age + "年" + gradeNum + "班";
            } else {
                gradeStr = age + "年级";
            }
        }
        return gradeStr;
    }

    /**
     * Avoids doubling suffixes already in the input: ("3","2") and ("3年","2班") both give "3年2班",
     * ("3", empty) gives "3年级", and an empty grade gives an empty string.
     */
    public static String formatGradeText(String grade, String classNum) {
        String gradeStr = "";

        if (StringUtils.isEmpty(grade)) {
            return gradeStr;
        }
        if (StringUtils.isEmpty(classNum)) {
            if (grade.contains("年")) {
                gradeStr = grade;
            } else {
                gradeStr = grade + "年级";
            }
        } else {
            gradeStr = grade;
            if (!grade.contains("年")) {
                gradeStr += "年";
            }
            if (!classNum.contains("班")) {
                gradeStr += classNum + "班";
            } else {
                gradeStr += classNum;
            }
        }

        return gradeStr;
    }

    /**
     * Falls back only when name is empty. A mobile longer than four characters yields its last
     * four, so "5551234" gives "尾号1234"; an empty mobile, or one of four characters or fewer,
     * yields the anonymous label.
     */
    public static String getDisplayName(String name, String mobileNo) {
        if (StringUtils.isEmpty(name)) {
            if(!StringUtils.isEmpty(mobileNo) && mobileNo.length() > 4) {
                name = "尾号" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length());
            } else {
                name = "匿名用户";
            }
        }
        return name;
    }

    /**
     * 是否为SVIP
     */
    public static boolean isSvip() {
        // Needs center info already saved or loaded; null info or a null flag counts as not SVIP.
        return  (memberCenterInfo != null) && (memberCenterInfo.getSvip() != null) &&  memberCenterInfo.getSvip().intValue() == 1;
    }

    public static boolean isOldMember() {
        return  (memberCenterInfo != null) && (memberCenterInfo.getOldMember() != null) && memberCenterInfo.getOldMember().intValue() == 1;
    }

    /**
     * Compares the cached center info with a fresh one. It returns false when nothing is cached,
     * when both card numbers are empty, or when the same card number has equal non-null free
     * remaining days. Every other case returns true: a card appearing, disappearing or changing,
     * or the same card with differing or missing days. The argument must be non-null whenever
     * center info is cached.
     */
    public static boolean isMemberCardChanged(MemberCenterInfoDTO newMemberCenterInfo){

        if(memberCenterInfo != null){
            if(StringUtils.isEmpty(memberCenterInfo.getMemberCardNo())){
                if(StringUtils.isEmpty(newMemberCenterInfo.getMemberCardNo())){
                    return false;
                }
            }else{
                if(!StringUtils.isEmpty(newMemberCenterInfo.getMemberCardNo())){
                    if(memberCenterInfo.getMemberCardNo().equals(newMemberCenterInfo.getMemberCardNo())){
                        if(memberCenterInfo.getFreeRemainDays() == null || newMemberCenterInfo.getFreeRemainDays() == null){
                            return true;
                        }else{
                            if(memberCenterInfo.getFreeRemainDays().equals(newMemberCenterInfo.getFreeRemainDays())){
                                return false;
                            }
                        }

                    }
                }
            }
            return true;
        }

        return false;
    }

    //验证老用户是否激活
    public static boolean isOldMemberActive() {
        // True only when the account status is 2, the member is flagged old (1) and the free
        // remaining days exceed zero; both the account and the center info must already be loaded.
        return  (memberCenterInfo != null) && (memberAccountInfo != null) && (memberAccountInfo.getStatus().intValue() == 2)
                &&
                (memberCenterInfo.getOldMember().intValue() == 1) && (memberCenterInfo.getFreeRemainDays().intValue() > 0);
    }
}
