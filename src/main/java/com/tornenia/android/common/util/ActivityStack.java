/*
 * Tracks at most one activity per class, in insertion order, and reports whether the tracked
 * activity is still usable.
 */
package com.tornenia.android.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ActivityStack {
	
	public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();
	public static void remove(Activity activity){
		if(activities.containsValue(activity)){
			// Removes by the instance's runtime class, so it only matches entries pushed under
			// that same class.
			activities.remove(activity.getClass());
		}
	}
	
	public static void push(Activity activity, Class<?> clazz){
		activities.put(clazz, activity);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static <T extends Activity> boolean isAlive(Class<T> activityClass){
		// Returns false when nothing is tracked for the class, or the activity is finishing, or
		// (API 17 and up) it has been destroyed.
		Activity activity = activities.get(activityClass);
		if(activity == null){
			return false;
		}else if(activity.isFinishing()){
			return false;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()){
			return false;
		}
		return true;
	}
}
