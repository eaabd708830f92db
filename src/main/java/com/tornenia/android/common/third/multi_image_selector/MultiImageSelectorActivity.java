/*
 * Runs an image-picking screen. It reads a selection limit, a mode and a camera flag from the
 * launching intent and passes them to a grid fragment. It keeps the chosen paths in step with the
 * SelectionListener callbacks and updates the commit button's label and enabled state.
 * onImageChosen returns the paths at once, while the commit button and camera capture hand the
 * first path back to the fragment's processSelectedImage. An avatar capture is loaded through
 * ImageUploader into the Picasso Target, saved to a temporary file and uploaded, and that chain's
 * failure and success branches post message 1 to resultHandler, which packs the paths and any
 * uploaded URL into the result and finishes.
 */
package com.tornenia.android.common.third.multi_image_selector;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.third.multi_image_selector.utils.ImageSaver;
import com.tornenia.android.common.third.multi_image_selector.utils.TempFileFactory;
import com.tornenia.android.personal.info.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends BaseActivity implements
    SelectionListener {
  /**
   * Shared selection state, changed by the selection callbacks, read by the commit button and
   * returned under "select_result"; in mode 1 onCreate may replace it with the caller's
   * "default_list".
   */
  private ArrayList<String> selectedPaths = new ArrayList<String>();
  /**
   * Starts at 9 and is overwritten from "max_select_count"; here it only feeds the button label
   * and the fragment bundle.
   */
  private int maxSelectCount = 9;
  /**
   * Created in onAvatarCaptured before the upload starts; resultHandler cancels it on message 1,
   * which is posted only from that avatar upload chain.
   */
  private Dialog progressDialog = null;

  /**
   * Set in onCreate, either from the new fragment or from the fragment manager after recreation,
   * so the button and camera callbacks can reach processSelectedImage.
   */
  private SelectorFragment imageFragment = null;
  private Button commitButton;
  /**
   * Every finishing path (upload success, upload failure, bitmap callback onBitmapFailed()) sends what = 1;
   * other message codes are ignored.
   */
  Handler resultHandler = new Handler() {

    @Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 1:
        progressDialog.cancel();

        if (null != selectedPaths && selectedPaths.size() > 0) {
          Intent data = new Intent();
          data.putStringArrayListExtra(
              "select_result", selectedPaths);
          // A failure message carries no obj, so the URL list is added only for a non-empty string
          // from onSuccess; the paths are returned either way.
          if (msg.obj != null) {
            String url = (String) msg.obj;
            if(url != null){
              if(url.length()>0){
                ArrayList<String> upUrls = new ArrayList<String>();
                upUrls.add(url);
                data.putStringArrayListExtra("upload_result",upUrls);
              }
            }
          }
          setResult(RESULT_OK, data);
        } else {
          setResult(RESULT_CANCELED);
        }
        finish();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.MIS_NO_ACTIONBAR);
    setContentView(R.layout.mis_activity_default);
    // Black status bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.getWindow();
      window.setStatusBarColor(0xff000000);
    }

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (null != toolbar) {
      setSupportActionBar(toolbar);
    }

    ActionBar actionBar = getSupportActionBar();
    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    Intent intent = getIntent();
    // Defaults are at most 9 images, mode 1 and camera shown; mode 1 alone takes a preset list and
    // shows the commit button, and any other mode hides it.
    maxSelectCount = intent.getIntExtra("max_select_count",
        9);
    int mode = intent.getIntExtra("select_count_mode",
        1);
    boolean isShow = intent.getBooleanExtra(
        "show_camera", true);
    if (mode == 1
        && intent.hasExtra("default_list")) {
      selectedPaths = intent
          .getStringArrayListExtra("default_list");
    }
    
    commitButton = (Button) findViewById(R.id.commit);
    if (mode == 1) {
      updateDoneButton(selectedPaths);
      commitButton.setVisibility(View.VISIBLE);
      commitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // updateDoneButton disables the button while the list is empty, so get(0) always has a
          // path to read; only that first path is processed even when several are selected.
          imageFragment.processSelectedImage(selectedPaths.get(0));
        }
      });
    } else{
      commitButton.setVisibility(View.GONE);
    }

    // A fresh start adds the fragment with the same options in a bundle; after recreation the
    // fragment manager has already restored it, so it is looked up by container id instead of
    // being added twice.
    if (savedInstanceState == null) {
      Bundle bundle = new Bundle();
      bundle.putInt(
          "max_select_count",
          maxSelectCount);
      bundle.putInt(
          "select_count_mode",
          mode);
      bundle.putBoolean("show_camera", isShow);
      bundle.putStringArrayList(
          "default_list",
          selectedPaths);

      Fragment imageFragment = Fragment.instantiate(this,
          MultiImageSelectorFragment.class.getName(), bundle);

      // The fragment class must implement SelectorFragment or this cast throws.
      this.imageFragment = (SelectorFragment) imageFragment;

      getSupportFragmentManager().beginTransaction()
          .add(R.id.image_grid, imageFragment).commit();

    } else {
      imageFragment = (SelectorFragment) getSupportFragmentManager()
          .findFragmentById(R.id.image_grid);
    }
  }

  /**
   * With 2 paths and a limit of 9 the label gets the arguments (done text, 2, 9); a null or empty
   * list gives a count of 0 and a disabled button.
   */
  private void updateDoneButton(ArrayList<String> resultList) {
    int size = 0;
    if (resultList != null && resultList.size() > 0) {
      size = resultList.size();
      commitButton.setEnabled(true);
    } else {
      commitButton.setText(R.string.mis_action_done);
      commitButton.setEnabled(false);
    }
    commitButton.setText(getString(R.string.mis_action_button_string,
        getString(R.string.mis_action_done), size, maxSelectCount));
  }

  @Override
  public final void onCameraCaptured(File file) {
    if (file != null) {
      // notify system the image has change
      this.sendBroadcast(new Intent(
          Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

      // Any earlier picks are dropped so the captured file is the single path processed.
      selectedPaths.clear();
      selectedPaths.add(file.getAbsolutePath());
      imageFragment.processSelectedImage(selectedPaths.get(0));
    }
  }

  @Override
  public final void onImageChosen(String path) {
    Intent data = new Intent();

    // Appends to the current selection, so default or earlier paths are returned as well as this
    // one.
    selectedPaths.add(path);
    data.putStringArrayListExtra("select_result",
        selectedPaths);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public final void onAvatarCaptured(File file) {

    if (file != null) {
      // notify system the image has change
      this.sendBroadcast(new Intent(
          Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

      // The list is reduced to the captured file so the upload and the result both carry that one
      // path.
      selectedPaths.clear();
      selectedPaths.add(file.getAbsolutePath());
      if (null != selectedPaths && selectedPaths.size() > 0) {
        progressDialog = DialogHelper.showMessageDialog(this,
            "正在上传图片。。。", null);

        progressDialog.show();

        ImageUploader uploader = new ImageUploader(this);
        // The bitmap arrives later in bitmapCallback, which carries on with saving and uploading.
        uploader.displayImages(bitmapCallback, selectedPaths);
      } else {
        resultHandler.sendEmptyMessage(1);
      }
    }
  }

  // Saves the loaded bitmap to a temp file and uploads it as the avatar
  Target bitmapCallback = new Target() {

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
      // A failed load still finishes through message 1, so the captured path is returned without
      // an upload URL.
      resultHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      File tmpFile;
      try {
        // If no temp file can be made, the activity finishes through message 1 with the path but
        // no upload URL.
        tmpFile = TempFileFactory.createTempFile(MultiImageSelectorActivity.this);
      } catch (Exception e1) {
        resultHandler.sendEmptyMessage(1);
        return;
      }

      ImageSaver.save(bitmap, tmpFile);

      final String path = tmpFile.getAbsolutePath();

      ImageUploader uploader = new ImageUploader(
          MultiImageSelectorActivity.this);
      // Both outcomes post message 1 and then delete the temp file; only onSuccess puts the URL in
      // msg.obj for the handler to return under "upload_result".
      uploader.uploadAvatar(new ImageSelectCallback() {

        @Override
        public void onError() {
          resultHandler.sendEmptyMessage(1);
          try {
            File tmpFile = new File(path);
            tmpFile.delete();
          } catch (Exception e) {
            // ignore
          }
        }

        @Override
        public void onSuccess(String reultUrl) {
          Message msg = new Message();
          msg.what = 1;
          msg.obj = reultUrl;
          resultHandler.sendMessage(msg);
          try {
            File tmpFile = new File(path);
            tmpFile.delete();
          } catch (Exception e) {
            // ignore
          }
        }

        @Override
        public void onSelectionList(List<String> selList) {
        }
      }, tmpFile);
    }
  };

  @Override
  public final void onImageSelected(String path) {
    // A duplicate selection is ignored, so each path appears at most once.
    if (!selectedPaths.contains(path)) {
      selectedPaths.add(path);
    }
    updateDoneButton(selectedPaths);
  };

  @Override
  public final void onImageReplaced(String path) {
    // Replacement keeps exactly one path, as in single-selection use.
    selectedPaths.clear();
    selectedPaths.add(path);
    updateDoneButton(selectedPaths);
  }

  @Override
  public final void onImageDeselected(String path) {
    // An unknown path leaves the list as it is, but the button is refreshed anyway.
    if (selectedPaths.contains(path)) {
      selectedPaths.remove(path);
    }
    updateDoneButton(selectedPaths);
  };

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    // Up navigation discards the selection and reports a cancellation.
    case android.R.id.home:
      setResult(RESULT_CANCELED);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
