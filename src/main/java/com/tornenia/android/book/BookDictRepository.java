/*
 * Keeps the book dictionary (color, age and book type options) as one JSON string under the "dict"
 * key of the "book_dict" shared preferences. fetchBookDict downloads it, saves it and then
 * notifies the listener. findColorType and getAgeTypes re-read and parse the saved string on every
 * call. Until a fetch has succeeded once, or when the saved text cannot be parsed, both readers
 * return null.
 */
package com.tornenia.android.book;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.book.bean.BookColorTypeDTO;
import com.tornenia.android.book.bean.BookDictDTO;
import com.tornenia.android.book.bean.LabelObjectOption;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 词典管理器
 */
public final class BookDictRepository {

    /**
     * Receives the downloaded dictionary after it has been saved; when null, the download is only
     * cached.
     */
    public DictLoadListener listener = null;
    /**
     * Used both for its shared preferences and for the HTTP client on its appComponent.
     */
    BaseActivity activity;

    public BookDictRepository(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the saved JSON on each call, so callers see the last saved dictionary. Returns null
     * when nothing is saved, when the string is empty, or when Gson throws on malformed text.
     */
    private BookDictDTO readCachedDict() {
        SharedPreferences settings = activity.getSharedPreferences("book_dict", 0);
        Gson gson = new Gson();
        String json = settings.getString("dict", "");
        if (json != null && json.length() > 0) {
            try {
                BookDictDTO ret = gson.fromJson(json, BookDictDTO.class);
                return ret;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns the label of the first color entry whose value equals colorId; for example, colorId
     * 3 against values [1, 3, 3] returns the second entry's label. Returns null for a null, zero
     * or negative id, a missing dictionary, an empty list or no match.
     */
    public final BookColorTypeDTO findColorType(Integer colorId) {
        BookDictDTO dict = readCachedDict();
        BookColorTypeDTO ret = null;
        if (dict != null && colorId != null && colorId > 0 && dict.getColorTypes() != null && dict.getColorTypes().size() > 0) {
            List<LabelObjectOption<BookColorTypeDTO>> lists = dict.getColorTypes();
            for (LabelObjectOption<BookColorTypeDTO> item : lists) {
                // Uses equals rather than ==, because Integer identity holds only for small cached
                // values; an entry with a null value simply does not match.
                if (colorId.equals(item.getValue())) {
                    ret = item.getLabel();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns the saved age-type list itself, or null when no dictionary is saved or it has no age
     * types.
     */
    public final List<LabelStrOption> getAgeTypes() {
        BookDictDTO dict = readCachedDict();
        List<LabelStrOption> ret = null;
        if (dict != null && dict.getAgeTypes() != null) {
            ret = dict.getAgeTypes();
        }
        return ret;
    }

    /**
     * Sends the request with no parameters. On success it saves the data before calling the
     * listener, so a listener that calls findColorType or getAgeTypes reads the new values.
     */
    public final void fetchBookDict() {
        RequestParams params = new RequestParams();
        activity.appComponent.httpClient.get("https://mapi.library.example/book/dict", params,
                new ApiResponseHandler(activity) {

                    @Override
                    public final void onStart() {
                        super.onStart();
                    }

                    @Override
                    public final void onSuccessText(int arg0, String arg1) {
                        // The TypeToken keeps the generic Response<BookDictDTO> type that erasure
                        // would drop, so the nested data is parsed as BookDictDTO.
                        Type type = new TypeToken<Response<BookDictDTO>>() {
                        }.getType();
                        Response<BookDictDTO> response = (Response<BookDictDTO>) JsonUtils
                                .fromJson(arg1, type);
                        // Nothing is saved or reported unless Response.successData accepts the
                        // response, so a failed fetch leaves the previously saved dictionary in
                        // use.
                        if (Response.successData(response)) {
                            try {
                                Context context = activity;
                                SharedPreferences settings = context.getSharedPreferences("book_dict", 0);
                                String json = new Gson().toJson(response.getData());
                                if (json != null && json.length() > 0) {
                                    try {
                                        // commit writes synchronously, which lets readCachedDict
                                        // see the new data during the listener call just below.
                                        settings.edit().putString("dict", json).commit();
                                    } catch (Exception e) {
                                    }
                                }
                                if (listener != null) {
                                    listener.onDictLoaded(response.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public final void onFailureText(int arg0, Throwable arg1, String arg2) {
                    }

                    @Override
                    public final void onFinishAction() {
                    }
                }
        );
    }
}
