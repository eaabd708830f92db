/*
 * Lists HotNewsDTO items in an AdapterView, each shown as a cover image above a title. getView
 * reuses the ViewHolder tagged on a convert view. It then sizes the cover from the screen width,
 * loads the image through the activity's image loader with its display options, and sets the
 * title.
 */
package com.tornenia.android.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.image.MaskImageView;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.homepage.bean.HotNewsDTO;

import java.util.List;

public final class RecommendNewsAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private BaseActivity activity;
    private List<HotNewsDTO> news;

    public RecommendNewsAdapter(BaseActivity activity, List<HotNewsDTO> news) {
        this.activity = activity;
        this.news = news;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return news.size();
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A view without a tag has no holder yet, so a new view is inflated and tagged with a
        // holder.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.recommend_news_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Any exception while filling the row is dropped, and the view is returned as it stands.
        try {
            final HotNewsDTO dto = news.get(i);
            ViewGroup.LayoutParams lp = viewHolder.ivCover.getLayoutParams();
            // The cover height is 40% of the screen width; for example, it is 432 px on a screen
            // 1080 px wide. FIT_XY then stretches the image to fill that box.
            lp.height = (int) (ScreenUtils.getScreenWidth(activity) * 0.4);
            viewHolder.ivCover.setLayoutParams(lp);
            viewHolder.ivCover.setScaleType(ImageView.ScaleType.FIT_XY);

            activity.appComponent.imageLoader.displayImage(dto.getImageUrl(), viewHolder.ivCover,
                    activity.appComponent.displayOptions);
            viewHolder.tvTitle.setText(dto.getTitle());
        } catch (Exception e) {

        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ivCover)
        MaskImageView ivCover;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
