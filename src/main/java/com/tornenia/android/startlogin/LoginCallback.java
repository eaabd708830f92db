/*
 * Receives the logged-in member; LoginHelper.notifyLogin passes it to the registered instance.
 */
package com.tornenia.android.startlogin;

import com.tornenia.android.startlogin.bean.Member;

/**
 * 登录回调函数
 */
public interface LoginCallback {
    void onLoggedIn(Member member);
}
