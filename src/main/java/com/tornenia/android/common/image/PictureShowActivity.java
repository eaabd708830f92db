/*
 * Shows a full-screen, swipeable gallery of images whose URLs come in the launching intent, with a
 * position label and a download button. onCreate reads the URL list and the start position and
 * writes the screen size into static fields, which ZoomImageView and ZoomImageGallery use for
 * fitting and bounds checks. It then attaches a PictureAdapter. The download button names the file
 * by the MD5 of its URL and either reports an existing file or starts a DownloadThread. That
 * thread streams the image to disk and posts messages to the main-thread handler, which shows
 * toasts.
 */
package com.tornenia.android.common.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.Md5Utils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PictureShowActivity extends BaseActivity {

	/**
	 * Static so the gallery and image view can read them without a reference; they are set in
	 * onCreate before the adapter is attached.
	 */
	public static int	screenWidth		= 0;
	public static int	screenHeight	= 0;

	TextView				introTextView;

	TextView				numberTextView;

	private ImageButton		backButton;

	private ZoomImageGallery	gallery;

	private ImageButton		downloadButton;

	List<String>			pictureUrls		= new ArrayList<String>();

	/**
	 * Index of the image on screen, kept current by the gallery's selection listener and read by
	 * the download button.
	 */
	int						currentIndex	= 0;

	View.OnClickListener	clickListener	= new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													switch (v.getId()) {
													case R.id.btBack:
														finish();
														break;
													case R.id.btnDownload:
														AppUtils.requestStoragePermission(PictureShowActivity.this);
														String url = pictureUrls.get(currentIndex);
														// Extension is everything from the last dot, e.g.
														// ".../a.jpg" gives ".jpg". With no dot in the last
														// path segment, the extension is empty.
														int dot = url.lastIndexOf(".");
														String ext = dot > url.lastIndexOf("/") ? url.substring(dot) : "";
														// The same URL always gives the same name, so the
														// exists check below catches a repeat download.
														String fileName = Md5Utils.md5(url) + ext;
														String fileDir = HttpImageManager.storageDir;
														File file = new File(fileDir);
														if (!file.exists()) {
															file.mkdirs();
														}
														// storageDir is joined with no separator added, so
														// the file lands inside the directory only if
														// storageDir ends with one.
														String savePath = HttpImageManager.storageDir + fileName;
														File saveFile = new File(savePath);
														if (saveFile.exists()) {
															Message message = new Message();
															// Message 2 means saved; its text is the short
															// display path, not savePath.
															message.what = 2;
															message.obj = "SDCard/udu/" + fileName;
															handler.sendMessage(message);
															// This break leaves the switch, so no download
															// thread starts for a file that is already there.
															break;
														}
														new DownloadThread(url, savePath, "SDCard/udu/"+fileName).start();
														break;
													}

												}
											};

	Handler					handler			= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													// Message 1 means the download started and 2 means
													// it finished, with obj holding the path text. The
													// handler is created with the activity, so it runs
													// on the main thread, where toasts can be shown.
													switch (msg.what) {
													case 1:
														Toast.makeText(PictureShowActivity.this, R.string.start_download_image, Toast.LENGTH_LONG).show();
														break;
													case 2:
														String fileName = (String) msg.obj;
														Toast.makeText(PictureShowActivity.this, getText(R.string.download_image_finish) + fileName, Toast.LENGTH_LONG).show();
														break;
													}
												}
											};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_show);
		backButton = (ImageButton) findViewById(R.id.btBack);
		introTextView = (TextView) findViewById(R.id.tvInstruction);

		numberTextView = (TextView) findViewById(R.id.tvNumber);

		gallery = (ZoomImageGallery) findViewById(R.id.galleryPictureSet);
		backButton.setOnClickListener(clickListener);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				currentIndex = position;
				introTextView.setText(R.string.image_show_introduction);
				// The label is 1-based, e.g. position 0 of 5 shows "1/5".
				numberTextView.setText((position + 1) + "/" + pictureUrls.size());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		downloadButton = (ImageButton) findViewById(R.id.btnDownload);
		downloadButton.setOnClickListener(clickListener);

		// The extras must be present and hold an ArrayList of URLs under "pictureInfoList"; with
		// no extras this line throws, and with no list the adapter has none to count.
		pictureUrls = (ArrayList<String>) getIntent().getExtras().getSerializable("pictureInfoList");
		int position = getIntent().getExtras().getInt("position", 0);
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		// These are the default display's pixel sizes, which later serve as the bounds for
		// fitting, centering and panning.
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		gallery.setAdapter(new PictureAdapter(PictureShowActivity.this, pictureUrls, handler));
		// Selecting the start position fires onItemSelected, which sets currentIndex and the
		// labels.
		gallery.setSelection(position);
	}

	/**
	 * Downloads one URL into savePath on its own thread and reports to the activity handler. A
	 * file that is only partly written is removed on failure.
	 */
	public final class DownloadThread extends Thread {
		private String	savePath;
		private String	fileName;
		private String	downloadUrl;

		public DownloadThread(String downloadUrl, String savePath, String fileName) {
			this.downloadUrl = downloadUrl;
			this.savePath = savePath;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			InputStream inputStream = null;
			boolean saved = false;
			try {
				// The start message goes out before connecting, so the user sees it even if the
				// connection fails.
				handler.sendEmptyMessage(1);
				URL url = new URL(downloadUrl);

				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(20 * 1000);
				conn.setRequestMethod("GET");

				File file = new File(savePath);

				// With "rwd", each write reaches storage before it returns; seek(0) starts writing
				// at the beginning of the file.
				raf = new RandomAccessFile(file, "rwd");

				raf.seek(0);
				inputStream = conn.getInputStream();
				byte[] buffer = new byte[65536];

				int len = 0;

				// Copies in 64 KB chunks until the stream returns -1 at its end.
				while ((len = inputStream.read(buffer)) != -1) {
					raf.write(buffer, 0, len);
				}
				// Set only after the whole body is written; the finally block uses it to tell a
				// full file from a partial one.
				saved = true;

				Message message = new Message();
				message.what = 2;
				message.obj = fileName;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each close is wrapped on its own, so a failure closing the stream still lets the
				// file close and the connection disconnect.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (raf != null) {
						raf.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
				// Deletes the file on any failure after it was opened, so the exists check in
				// onClick never takes a partial file for a finished download.
				if (!saved && raf != null) {
					new File(savePath).delete();
				}
			}
		}
	}

}
