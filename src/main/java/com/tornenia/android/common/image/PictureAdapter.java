/*
 * Feeds a list of image URLs to an AdapterView, one zoomable image view per entry. Each row view
 * is inflated once and then reused through a ViewHolder kept in its tag. Each bind shows the
 * progress bar and hooks a listener that hides the bar when the image view reports a bitmap set.
 * It then asks the activity's image loader to fetch the URL into that view.
 */
package com.tornenia.android.common.image;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

public final class PictureAdapter extends BaseAdapter {

	private BaseActivity activity;

	private List<String> pictureUrls;

	private Handler handler;

	public PictureAdapter(BaseActivity activity, List<String> pictureUrls, Handler handler) {
		this.activity = activity;
		this.pictureUrls = pictureUrls;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return pictureUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// Items carry no object and no id; only the count and the views are used.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.layout_picture_show_adapter, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ZoomImageView) convertView.findViewById(R.id.zoomImageView);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pbWaitting);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The bar is shown again on each bind because a reused view may still have it hidden from
		// its last image.
		viewHolder.progressBar.setVisibility(View.VISIBLE);
		ZoomImageView imageView=viewHolder.imageView;
		final ViewHolder finalViewHolder = viewHolder;
		// Replaces the listener from the view's previous use, so a recycled view reports only to
		// the holder of this bind.
		imageView.setOnLoadFinishListener(new ZoomImageView.OnLoadFinishListener() {
			@Override
			public void onLoadFinished() {
				if (finalViewHolder.progressBar != null) {
					finalViewHolder.progressBar.setVisibility(View.GONE);
				}
			}
		});
		activity.appComponent.imageLoader.displayImage(pictureUrls.get(position), imageView, activity.appComponent.displayOptions);
		return convertView;
	}

	/**
	 * Stored as the row's tag; ZoomImageGallery reads it to reach the ZoomImageView of the
	 * selected item.
	 */
	public final class ViewHolder {
		public ZoomImageView imageView;
		public ProgressBar progressBar;
	}

}
