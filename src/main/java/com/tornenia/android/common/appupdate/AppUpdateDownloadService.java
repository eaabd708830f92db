/*
 * Downloads the update apk on a background AsyncTask and persists progress so that a later run can
 * resume. The dialog first calls prepareDownload to reconcile the saved record with the offered
 * version. It then starts this service with a type extra, and onStartCommand either launches a
 * DownloadTask or sets the shared paused flag that the task's read loop polls. Record status codes
 * are 0 not downloaded, 1 downloading, 2 paused or failed, and 3 complete. Progress goes to the
 * static listener, messages go through handler to the main thread, and on completion the service
 * installs the apk and kills the process.
 */
package com.tornenia.android.common.appupdate;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.StatFs;
import android.view.Gravity;
import android.widget.Toast;

import com.tornenia.android.common.appupdate.bean.AppUpdateInfo;
import com.tornenia.android.common.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载更新apk，通过Integer类型的extra "type"控制：
 * {@link #ACTION_START}从头开始下载，{@link #ACTION_PAUSE}暂停，{@link #ACTION_RESUME}继续下载
 */
public class AppUpdateDownloadService extends Service {

	/**
	 * Boxed Integer constants; comparing them with the int extra unboxes them, so == compares
	 * values.
	 */
	public static final Integer ACTION_START = 1;
	public static final Integer ACTION_PAUSE = 2;

	public static final Integer ACTION_RESUME = 3;

	/**
	 * Written by onStartCommand on the main thread and read by the download thread after each
	 * chunk, hence volatile; it only stops a running loop at the next chunk boundary.
	 */
	volatile boolean paused = false;

	public AppUpdateDownloadService() {
	}

	/**
	 * Created when the service is constructed, so messages are handled on the main thread. For
	 * what 3, obj is shown as a centered toast. For what 4, obj is the apk path: the progress
	 * dialog is dismissed, the installer is launched, and the process ends.
	 */
	private Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 3) {
				String m = (String) msg.obj;
				Toast toast = Toast.makeText(AppUpdateDownloadService.this, m, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == 4) {// 下载完成，关闭下载对话框
				String m = (String) msg.obj;
				if (listener != null) {
					listener.onDownloadFinished();
				}
				//安装apk
				AppUtils.installApk(AppUpdateDownloadService.this, m);
				Process.killProcess(Process.myPid());
			}
		}
	};
	/**
	 * Static so the dialog can register it before or while the service runs; when it is null,
	 * progress is simply not shown.
	 */
	private static DownloadListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void setListener(DownloadListener listener2) {
		listener = listener2;
	}

	/**
	 * 
	 *准备下载，返回其中未下载或正在下载的状态
	 */
	public static int prepareDownload(Context context, AppUpdateInfo newInfo) {
		// Worked cases: with no record, or a different version or URL, newInfo is saved and 0 is
		// returned. With the same version and status 1, a pause is sent and 2 is returned so the
		// caller resumes. With status 2 or 3, a missing file, or one whose length differs from
		// apkRealSize, resets the status to 0 (deleting the partial file) and returns 0; otherwise
		// the stored status is returned. A fresh download pre-sizes the file to its full length,
		// so a paused file normally passes the length check too.
		int status = 0;
		// 比较版本号，若版本号不相同，保存新记录，若版本号相同，根据下载状态检测，若下载完成检测本地apk是否完整，不完整重新下载
		AppUpdatePrefs prefs = new AppUpdatePrefs(context);
		AppUpdateInfo currentInfo = prefs.getUpdateInfo();
		if (currentInfo == null) {// 记录为空 新的下载任务
			prefs.saveUpdateInfo(newInfo);
		} else {
			if (!(newInfo.getVersionName().equals(currentInfo.getVersionName()) && newInfo.getDownUrl().equals(currentInfo.getDownUrl()))) {
				// 覆盖上次下载任务
				prefs.saveUpdateInfo(newInfo);

			} else {
				// 版本信息相等
				if (currentInfo.getStatus() != 0) {
					new StringBuilder("appUpdateInfo.getStatus() : ").append(currentInfo.getStatus());
					if (currentInfo.getStatus() == 1) {
						// 处于下载中

						// 暂停当前下载
						Intent intent = new Intent(context, AppUpdateDownloadService.class);
						intent.putExtra("type", ACTION_PAUSE);
						context.startService(intent);
						status = 2;
					} else if (currentInfo.getStatus() == 3 || currentInfo.getStatus() == 2) {
						// 已下载完成 或已暂停

						File localfile = new File(prefs.getApkPath());
						if (!localfile.exists()) {
							// 文件不存在重新下载
							currentInfo.setStatus(0);// 设置为未下载
							prefs.saveUpdateInfo(currentInfo);
						} else {
							// 检测文件是否下载完整
							new StringBuilder("getApkRealSize : ").append(currentInfo.getApkRealSize()).append(" / file length: ").append(localfile.length());
							if (currentInfo.getApkRealSize() == localfile.length()) {
								status = currentInfo.getStatus();
							} else {
								// 文件不完整，待下载
								localfile.delete();
								currentInfo.setStatus(0);// 设置为未下载
								prefs.saveUpdateInfo(currentInfo);
							}

						}
					}
				}
			}
		}
		return status;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stays 0 when there is no intent or no saved record with a URL; in that case nothing is
		// started.
		int r = 0;
		if (intent != null) {
			// A missing type is treated as a pause.
			int type = intent.getIntExtra("type", ACTION_PAUSE);
			AppUpdatePrefs prefs = new AppUpdatePrefs(this);
			AppUpdateInfo appUpdateInfo = prefs.getUpdateInfo();
			if (appUpdateInfo != null && appUpdateInfo.getDownUrl() != null) {
				if (ACTION_START == type) {
					// 从0开始下载
					new DownloadTask(this, 0).execute(new String[] { appUpdateInfo.getDownUrl(), prefs.getApkPath() });
					paused = false;
				} else if (ACTION_PAUSE == type) {
					// Only marks the record paused and raises the flag; the running task notices
					// it after its current chunk.
					appUpdateInfo.setStatus(2);
					prefs.saveUpdateInfo(appUpdateInfo);
					paused = true;
				} else if (ACTION_RESUME == type) {
					// Resumes from the byte count that the task persisted after its last written
					// chunk.
					new DownloadTask(this, prefs.getDownloadedSize()).execute(new String[] { appUpdateInfo.getDownUrl(), prefs.getApkPath() });
					paused = false;
				}
				r = super.onStartCommand(intent, flags, startId);
			}
		}

		return r;
	}

	/**
	 * Raw AsyncTask: execute receives the String[] itself as its params array, so doInBackground
	 * can cast it back, and publishProgress likewise passes an Integer[] for onProgressUpdate to
	 * cast.
	 */
	final class DownloadTask extends AsyncTask {

		private int startOffset;

		private Context context;

		public DownloadTask(Context context, int startOffset) {
			this.context = context;
			this.startOffset = startOffset;
		}

		// 正在下载...........
		@Override
		protected final void onProgressUpdate(Object[] values) {
			// Runs on the main thread, so the listener may update views; the values are bytes
			// written so far and the total size.
			Integer[] progress = (Integer[]) values;
			if (listener != null) {
				listener.onDownloadProgress(progress[0], progress[1]);
			}
		}

		@Override
		protected final void onPostExecute(Object result) {
			//下载完成后
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			// params[0] is the download URL and params[1] is the local apk path.
			String[] urlArr = (String[]) params;
			String httpUrl = urlArr[0];
			String LocalFile = urlArr[1];
			// Requires mounted, writable external storage; otherwise the user gets a toast and
			// nothing is written, though the path is still returned.
			boolean canUse = "mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite();
			if (!canUse) {
				// 通知用户下载失败
				Message message = new Message();
				message.what = 3;
				message.obj = "SD卡不可用，请检测SD卡";
				handler.sendMessage(message);
			} else {
				File file = new File(LocalFile);

				AppUpdatePrefs prefs = new AppUpdatePrefs(context);
				AppUpdateInfo appUpdateInfo = prefs.getUpdateInfo();

				HttpURLConnection connection = null;
				RandomAccessFile randomAccessFile = null;
				InputStream is = null;
				try {

					if (!file.exists()) {
						file.createNewFile();
					}
					// In rwd mode each write reaches storage synchronously, so bytes counted in
					// downSize are on disk before the count is saved.
					randomAccessFile = new RandomAccessFile(file, "rwd");
					int contentLen = 0;
					// A fresh start first requests the URL only to read its length, pre-sizes the
					// file to it and sets apkRealSize, which is saved with the status update
					// below. If the response is not 200, contentLen stays 0 and both checks below
					// skip the download.
					if (startOffset == 0) {
						URL url = new URL(httpUrl);
						// 获取文件大小
						connection = (HttpURLConnection) url.openConnection();
						connection.setConnectTimeout(10000);
						if (connection.getResponseCode() == 200) {
							contentLen = connection.getContentLength();
							randomAccessFile.setLength(contentLen);

							appUpdateInfo.setApkRealSize(contentLen);
							connection.disconnect();
						}
					} else {
						// 获取到了文件大小
						contentLen = appUpdateInfo.getApkRealSize();

					}

					File root = Environment.getExternalStorageDirectory();
					StatFs stat1 = new StatFs(root.getPath());
					long blockSize = stat1.getBlockSize();

					// getAvailableBlocks returns an int but blockSize is a long, so the product is
					// computed in long.
					long availableSize = stat1.getAvailableBlocks() * blockSize;


					// Compares free space against the whole file size, even when resuming.
					if (availableSize < contentLen) {
						Message message = new Message();
						message.what = 3;
						message.obj = "SD卡空间剩余不足";
						handler.sendMessage(message);
						return null;
					}

					if (startOffset < contentLen) {
						int total = contentLen;
						URL url = new URL(httpUrl);
						// 开始下载
						connection = (HttpURLConnection) url.openConnection();
						connection.setConnectTimeout(10000);
						// 设置从startOffset的位置开始下载到contentLen的位置。

						connection.setRequestProperty("Range", "bytes=" + startOffset + "-" + contentLen);
						// Status 1 is saved before reading, together with apkRealSize from a fresh
						// start.
						appUpdateInfo.setStatus(1);
						prefs.saveUpdateInfo(appUpdateInfo);

						// The Range header asks for the rest of the file. A 206 reply continues at
						// startOffset, while a 200 reply carries the whole file and is written
						// from byte 0.
						int writeOffset = startOffset;
						if (connection.getResponseCode() == 200) {
							// 服务器返回完整内容，从头写入
							writeOffset = 0;
						}
						randomAccessFile.seek(writeOffset);
						int len = 0;
						is = connection.getInputStream();
						byte[] buf = new byte[8192];
						int readTotal = writeOffset;
						while ((len = is.read(buf)) != -1) {
							randomAccessFile.write(buf, 0, len);
							readTotal += len;
							// Persists the running byte count after every chunk, under the same
							// file and key that getDownloadedSize reads, so ACTION_RESUME can
							// continue from it. Example: resuming at 3000000, two 8192-byte chunks
							// store 3016384.
							prefs.context.getSharedPreferences("appUpdate", 0).edit().putInt("downSize", readTotal).commit();
							// 通知
							publishProgress(new Integer[] { readTotal, total });
							// The pause is checked only after a chunk is written and counted, so
							// the stored offset matches the file.
							if (paused == true) {
								break;
							}
						}

						// Only an exact match with the expected length counts as complete; after a
						// pause or a short stream the stored status is left unchanged.
						if (readTotal == contentLen) {
							// 下载完成，保存状态
							appUpdateInfo.setStatus(3);
							prefs.saveUpdateInfo(appUpdateInfo);
							Message message = new Message();
							message.what = 4;
							message.obj = LocalFile;
							handler.sendMessage(message);
						}
					}

				} catch (MalformedURLException e) {
					// Failures, including the 10 s connect timeout set above, go to
					// onDownloadFailed, which leaves the record resumable.
					e.printStackTrace();
					onDownloadFailed(prefs, appUpdateInfo);
				} catch (IOException e) {
					e.printStackTrace();
					onDownloadFailed(prefs, appUpdateInfo);
				} finally {
					// Each resource is closed separately, so a failing close does not skip the
					// others.
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (randomAccessFile != null) {
							randomAccessFile.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

			// onPostExecute ignores this result.
			return LocalFile;
		}

		@Override
		protected final void onPreExecute() {

		}

		// 下载出错：保存为暂停状态并提示用户
		private void onDownloadFailed(AppUpdatePrefs prefs, AppUpdateInfo info) {
			info.setStatus(2);
			prefs.saveUpdateInfo(info);
			Message message = new Message();
			message.what = 3;
			message.obj = "下载失败，请检查网络";
			handler.sendMessage(message);
		}

	}
}
