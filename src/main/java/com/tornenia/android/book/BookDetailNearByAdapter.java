/*
 * Adapts a list of NearbyStoreDTO to ListView rows that show a store's name, formatted distance
 * and address, along with an empty-stock label and a nearest label. getView reuses a row when
 * convertView carries a ViewHolder in its tag. Otherwise it inflates layout_nearby_item and binds
 * a new holder through ButterKnife. The list is held by reference, so the caller edits it and must
 * notify the adapter afterwards.
 */
package com.tornenia.android.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.NearbyStoreDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;

import java.util.List;

/**
 * 书籍详情页面最近门店
 */

public final class BookDetailNearByAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference. getCount and getView read it directly each time.
	 */
	private List<NearbyStoreDTO> nearbyStores;
    private BaseActivity activity;

	public BookDetailNearByAdapter(BaseActivity activity, List<NearbyStoreDTO> nearbyStores) {
		this.activity = activity;
		this.nearbyStores = nearbyStores;

        inflater = LayoutInflater.from(activity);
    }

	@Override
	public final int getCount() {
		return nearbyStores.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer, not the store, so callers that want the DTO
		// index the list themselves.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The tag check rejects a recycled view that this adapter never set up.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// Inflated with a null parent, so the inflater does not apply layout params from a
			// parent to the row's root.
			convertView = inflater.inflate(R.layout.layout_nearby_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		try {
			// An exception while filling the row is caught below, and the row is still returned
			// with whatever text it already held.
			final NearbyStoreDTO bean = this.nearbyStores.get(position);
			holder.tvStoreName.setText(bean.getStoreName());
			holder.tvDistance.setText(StringUtils.formatDistance(bean.getDistance()));
			// The address gets a fixed label prefix taken from the string resources.
			holder.tvAddr.setText(activity.getString(R.string.book_detail_addr) + bean.getAddress());
			// An inventory above zero hides the empty label, while zero, below or none shows it.
			if (bean.getInventoryNum() != null && bean.getInventoryNum().intValue() > 0) {
				holder.tvEmpty.setVisibility(View.GONE);
			} else {
				holder.tvEmpty.setVisibility(View.VISIBLE);
			}
			// Only position 0 shows the nearest label, so the label marks whichever store the
			// caller placed first.
			if (position == 0) {
				holder.tvNearest.setVisibility(View.VISIBLE);
			} else {
				holder.tvNearest.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		return convertView;
	}

	/**
	 * Cached in each row's tag, so the view lookups run once per inflated row.
	 */
	static class ViewHolder {
		@BindView(R.id.tvStoreName)
		TextView tvStoreName; //书店名称
		@BindView(R.id.tvEmpty)
		TextView tvEmpty; //空标签
		@BindView(R.id.tvAddr)
		TextView tvAddr; //书店地址
		@BindView(R.id.tvDistance)
		TextView tvDistance; //距离
		@BindView(R.id.tvNearest)
		TextView tvNearest; //最近标签

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
