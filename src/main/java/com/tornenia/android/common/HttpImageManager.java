package com.tornenia.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.startlogin.MemberSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

/**
 * The app's shared HTTP clients and image loader, one instance for the process. The member's token
 * and selected city go with every request as headers "jwtoken" and "city".
 */
public class HttpImageManager {

    /** Where saved pictures go ("SDCard/udu/"). */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/udu/";

    private static HttpImageManager instance;

    /** The client every screen shares. */
    public final AsyncHttpClient httpClient;
    /** For the account look-ups that cancel their own earlier requests without cancelling other screens' calls. */
    public final AsyncHttpClient requestClient;

    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;

    private HttpImageManager(Context context) {
        httpClient = route(NetworkClients.getPrimaryClient());
        requestClient = route(NetworkClients.getSecondaryClient());
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        applySession();
    }

    public static synchronized HttpImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpImageManager(context);
        }
        return instance;
    }

    /** Name of the app's local database. */
    public static String getAppKey() {
        return "udu.db";
    }

    /** The "agent" query value of the exam page: the member's token. */
    public static String buildAgent(Context context, boolean withDevice, boolean withVersion) {
        String token = MemberSession.member == null ? "" : MemberSession.member.getJwtoken();
        try {
            return URLEncoder.encode(token == null ? "" : token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public void onLoginSuccess(BaseActivity activity) {
        applySession();
    }

    public void clearSession(BaseActivity activity) {
        for (AsyncHttpClient client : new AsyncHttpClient[]{httpClient, requestClient}) {
            client.removeHeader("jwtoken");
            client.removeHeader("city");
        }
    }

    public void refreshAfterCityChange(BaseActivity activity) {
        applySession();
    }

    private void applySession() {
        if (MemberSession.member == null) {
            return;
        }
        for (AsyncHttpClient client : new AsyncHttpClient[]{httpClient, requestClient}) {
            if (MemberSession.member.getJwtoken() != null) {
                client.addHeader("jwtoken", MemberSession.member.getJwtoken());
            }
            if (MemberSession.member.getSelectedCity() != null) {
                try {
                    client.addHeader("city", URLEncoder.encode(MemberSession.member.getSelectedCity(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always there
                }
            }
        }
    }

    /** With the setting "udu.backend" (host:port), every request goes there over plain HTTP. */
    private static AsyncHttpClient route(AsyncHttpClient client) {
        String backend = System.getProperty("udu.backend");
        if (backend != null && !backend.isEmpty()) {
            String host = backend.substring(0, backend.lastIndexOf(':'));
            int port = Integer.parseInt(backend.substring(backend.lastIndexOf(':') + 1));
            ((DefaultHttpClient) client.getHttpClient()).setRoutePlanner((target, request, context) -> new HttpRoute(new HttpHost(host, port, "http")));
        }
        return client;
    }
}
