/* Stand-in for Umeng share's internal log call utils.c.b() that the share listeners make (not served): does nothing. */
package com.umeng.socialize.utils;

public class c {
    public static void b() {
    }
}
