/*
 * Fills the rows of the PK hall list, each with the PK's image, name and sponsor. The adapter
 * reads the list it was given without copying it, so changes made by the caller show only after
 * the caller notifies the adapter.
 */
package com.tornenia.android.readingtest.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.readingtest.pk.bean.PKListInfoDTO;

import java.util.List;

/**
 * PK大厅列表ADAPTER：每项显示图片、名称和主办方
 */
public final class PKHomePageAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<PKListInfoDTO> pkList;
    private LayoutInflater inflater;

    public PKHomePageAdapter(BaseActivity activity, List<PKListInfoDTO> pkList) {
        this.activity = activity;
        this.pkList = pkList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return pkList.size();
    }

    @Override
    public Object getItem(int position) {
        return pkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder, so each call looks up its three views again in the recycled or
        // newly inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_pk_homepage_item, null);
        }
        PKListInfoDTO info = pkList.get(position);
        ImageView ivPKImage = (ImageView) convertView.findViewById(R.id.ivPKImage);
        // Every field is set on each call, so a recycled row does not keep the image or text of
        // the item it showed before.
        activity.appComponent.imageLoader.displayImage(info.getHeadImage(), ivPKImage, activity.appComponent.displayOptions);
        ((TextView) convertView.findViewById(R.id.tvPKName)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tvPKSponsor)).setText(info.getSponsor());
        return convertView;
    }
}
