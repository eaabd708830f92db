package com.tornenia.android.personal.info;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tornenia.android.common.third.multi_image_selector.ImageSelectCallback;
import com.tornenia.android.startlogin.MemberSession;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

public final class ImageUploader {

    public Context context;

    public ImageUploader(Context context) {
        this.context = context;
    }

    /**
     * A path that does not exist on disk is skipped silently.
     */
    public final void displayImage(Target target, String path) {
        File imageFile = new File(path);
        if (imageFile.exists()) {
            Picasso.with(context).load(imageFile).into(target);
        }
    }

    public final void displayImages(Target target, List<String> paths) {
        // Missing files are skipped. Every existing file loads into the same target.
        for (String localImgPath : paths) {
            File imageFile = new File(localImgPath);
            if (imageFile.exists()) {
                Picasso.with(context).load(imageFile)
                        .resize(300, 300).centerCrop()
                        .tag("ImageUpload").noFade().into(target);
            }
        }
    }

    public final void uploadFiles(List<File> files, ImageSelectCallback callback) {
        RequestParams params = new RequestParams("https://api.example/");
        // Parts are numbered from 1. For example, three files become file1, file2 and file3.
        int iIndex = 0;

        for (File file : files) {
            ++iIndex;
            params.addBodyParameter("file" + iIndex, file);
        }

        // The reply goes to ImageListUploadListener, which reports list success or failure.
        org.xutils.x.http().post(params, new ImageListUploadListener(this, callback));
    }

    /**
     * Uploads the cropped avatar; AvatarUploadListener hands the returned URL to onSuccess.
     */
    public final void uploadAvatar(ImageSelectCallback callback, File file) {
        RequestParams params = new RequestParams(backendUrl("https://api.example/"));
        // the avatar is the member's: its token goes with the upload, as with the other clients' requests
        if (MemberSession.member != null && MemberSession.member.getJwtoken() != null) {
            params.addHeader("jwtoken", MemberSession.member.getJwtoken());
        }
        params.addBodyParameter("file1", file);
        org.xutils.x.http().post(params, new AvatarUploadListener(this, callback));
    }

    // xUtils has its own connection: send it to the backend named by "udu.backend" when set (see HttpImageManager)
    static String backendUrl(String url) {
        String backend = System.getProperty("udu.backend");
        return backend == null || backend.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", "http://" + backend);
    }
}
