/*
 * Fetches the deposit tiers from the server, passes them to a callback and stores them as JSON in
 * shared preferences so they can be read later without a request. fetchDepositTypes sends an
 * asynchronous GET whose handler writes the cache and then notifies the callback.
 * getCachedDepositTypes parses the same preferences key back. The activity given to the
 * constructor supplies both the HTTP client and the preferences.
 */
package com.tornenia.android.personal;

import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.personal.bean.DepositTypeDTO;

import java.util.List;

public final class DepositTypeManager {

    BaseActivity activity;
    /**
     * Package-visible and null by default. Every notification checks it first, so a result that
     * arrives before it is assigned is dropped without notice.
     */
    DepositTypeCallback callback = null;

    public final void fetchDepositTypes() {
		RequestParams requestParams = new RequestParams();
        ApiResponseHandler responseHandler = new ApiResponseHandler(activity) {
            @Override
            public final void onSuccessText(int statusCode, String s) {
                // Parses the raw body into the generic response envelope. The TypeToken keeps the
                // List element type, which erasure would otherwise lose.
                Response<List<DepositTypeDTO>> R =
                                            (Response<List<DepositTypeDTO>>)JsonUtils.fromJson(s,
                                                                                               new com.google.gson.reflect.TypeToken<Response<List<DepositTypeDTO>>>() {}.getType());
                if (Response.successData(R)) {
                    // cache the received list as JSON
                    BaseActivity baseactivity = activity;
                    List<DepositTypeDTO> deposittypedtolist = R.getData();
                    // Mode 0 opens the file as private to the app. The file name and key here must
                    // match those in getCachedDepositTypes, or the cache is never found.
                    SharedPreferences sharedpreferences =
                                            baseactivity.getSharedPreferences("money_config", 0);
                    com.google.gson.Gson gson =
                                                  new com.google.gson.Gson();
                    String s1 = gson.toJson(deposittypedtolist);
                    if(s1 != null && s1.length() > 0)
                    {
                        android.content.SharedPreferences.Editor editor;
                        // Write errors are swallowed so that the callback below still fires.
                        // commit writes synchronously on the calling thread.
                        try
                        {
                            editor = sharedpreferences.edit();
                            editor.putString("deposit_types", s1).commit();
                        }
                        catch(Exception exception1) { }
                    }

                    if(callback != null)
                        callback.onDepositTypesLoaded(R.getData());

                } else {
                    if(callback != null)
                        callback.onDepositTypesEmpty();
                }
            }

            @Override
            public final void onFailureText(int i, Throwable throwable, String s) {
                if(callback != null)
                    callback.onDepositTypesEmpty();
            }

            @Override
            public final void onFinishAction() {
            }

            @Override
            public final void onStart() {
                super.onStart();
            }
        };
        activity.appComponent.httpClient.get("https://mapi.library.example/system/depositTypes", requestParams, responseHandler);
    }

	public DepositTypeManager(BaseActivity activity) {
        this.activity = activity;
	}

    /**
     * Returns null when nothing was ever cached or when the stored text fails to parse, so callers
     * must check for null rather than expect an empty list.
     */
    public final List<DepositTypeDTO> getCachedDepositTypes() {
        SharedPreferences sharedpreferences =
                                activity.getSharedPreferences("money_config", 0);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String s = sharedpreferences.getString("deposit_types", "");
        if((s != null && s.length() > 0)) {
            com.google.gson.reflect.TypeToken<List<DepositTypeDTO>> typeToken =
                                    new com.google.gson.reflect.TypeToken<List<DepositTypeDTO>>() {};
            try {
                return (List<DepositTypeDTO>)gson.fromJson(s, typeToken.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
