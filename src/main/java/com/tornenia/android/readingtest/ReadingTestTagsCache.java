/*
 * Caches the reading-test tag lists as one Gson JSON string under key "tags" in the private
 * "reading_test" shared preferences. A server fetch stores its parsed payload there and then hands
 * it to the optional listener. loadSavedTags reads the string back, and applyTags clears the
 * selected flag in four of the lists before writing the DTO back. Callers that want fetched data
 * must set listener before the response arrives, because the callback reads the field only at that
 * point.
 */
package com.tornenia.android.readingtest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;

import java.util.List;

public final class ReadingTestTagsCache {
    /**
     * Supplies the preferences for loadSavedTags, and both the HTTP client and the handler context
     * for fetchFromServer, which dereferences it without a null check.
     */
    private BaseActivity activity;

    public ReadingTestTagsCache(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Package-private and assigned directly by callers; read only inside the success callback.
     */
    TagsLoadListener listener = null;

    /**
     * Returns null when the activity is null, nothing is stored under the key, or Gson throws
     * while parsing.
     */
    public ReadingTestTagsDTO loadSavedTags() {
        if (this.activity != null) {
            SharedPreferences sp = this.activity.getSharedPreferences("reading_test", Activity.MODE_PRIVATE);
            Gson gson = new Gson();

            String json = sp.getString("tags", "");
            if (json != null && json.length() > 0) {
                try {
                    return gson.fromJson(json, ReadingTestTagsDTO.class);
                } catch (Exception e) {
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Uses commit, so the value has been written by the time this returns; an empty serialization
     * is not stored.
     */
    public final static void saveTags(Context context, ReadingTestTagsDTO tagsDTO) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("reading_test", Activity.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(tagsDTO);
            if (json != null && json.length() > 0) {
                try {
                    sp.edit().putString("tags", json).commit();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Null or empty lists are left alone.
     */
    public static void resetSelection(List<LabelStrOption> options) {
        if (options != null && options.size() > 0) {
            for (LabelStrOption option : options) {
                option.setSelected(false);
            }
        }
    }

    public void fetchFromServer() {
        RequestParams params = new RequestParams();
        String url= "https://mapi.library.example/exam/tags";

        activity.appComponent.httpClient.get(url, params, new ApiResponseHandler(activity) {
            @Override
            public void onFinishAction() {

            }

            @Override
            public void onSuccessText(int statusCode, String response) {
                Response<ReadingTestTagsDTO> resultDTO = (Response<ReadingTestTagsDTO>) JsonUtils.fromJson(response, new TypeToken<Response<ReadingTestTagsDTO>>(){}.getType());
                // Only a response that Response.successData accepts is cached and forwarded;
                // failures and rejected payloads leave both the stored tags and the listener
                // untouched.
                if (Response.successData(resultDTO)) {
                    ReadingTestTagsCache.saveTags(ReadingTestTagsCache.this.activity, resultDTO.getData());
                    if (ReadingTestTagsCache.this.listener != null) {
                        ReadingTestTagsCache.this.listener.onTagsLoaded(resultDTO.getData());
                    }
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Does nothing when no tags are cached; otherwise the cleared flags are written back, so the
     * next load starts with nothing selected.
     */
    public void applyTags(Context context) {
        ReadingTestTagsDTO dto = loadSavedTags();
        if (dto != null) {
            resetSelection(dto.getExamTopicTag());
            resetSelection(dto.getSchoolOptions());
            resetSelection(dto.getCitySchoolOptions());
            resetSelection(dto.getExamGradeTagList());
            saveTags(context, dto);
        }
    }

    /**
     * Static, so a single value is shared by every instance and outlives any one screen.
     */
    public static String cityName = "";
    public static String schoolName = "";
}
