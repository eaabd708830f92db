package com.tornenia.android.personal.info;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.w;
import com.tornenia.android.common.third.multi_image_selector.ImageSelectCallback;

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
    public final void displayImage(w target, String path) {
        File imageFile = new File(path);
        if (imageFile.exists()) {
            Picasso.with(context).load(imageFile).a(target);
        }
    }

    public final void displayImages(w target, List<String> paths) {
        // Missing files are skipped. Every existing file loads into the same target.
        for (String localImgPath : paths) {
            File imageFile = new File(localImgPath);
            if (imageFile.exists()) {
                Picasso.with(context).load(imageFile)
                        .a(300, 300).a()
                        .a("ImageUpload").c().a(target);
            }
        }
    }

    public final void uploadFiles(List<File> files, ImageSelectCallback callback) {
        RequestParams params = new RequestParams("https://api.example/");
        // Parts are numbered from 1. For example, three files become file1, file2 and file3.
        int iIndex = 0;

        for (File file : files) {
            ++iIndex;
            params.a("file" + iIndex, file);
        }

        // The reply goes to ImageUploader$2, which reports list success or failure.
        org.xutils.c.b().a(params, new ImageUploader$2(this, callback));
    }
}
