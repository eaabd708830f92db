/*
 * Adapts the activity's list of EduPointBookInfoDTO into rows of search_result_list_item. Each row
 * sizes and loads the cover and shows the name and the price. It looks up a colour-type label
 * through BookDictRepository. It describes the first edu point with a coloured distance suffix, or
 * shows tvInventoryZero when there is none. Rows recycle a ViewHolder stored in the view tag, and
 * the list is read directly from the caller.
 */
package com.tornenia.android.book;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.BookColorTypeDTO;
import com.tornenia.android.book.bean.EduPointDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;

import java.util.List;

/**
 * 搜索
 */
public final class SearchResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BaseActivity activity;

    /**
     * The same list that SearchActivity fills. It is not copied, so changes appear after
     * notifyDataSetChanged.
     */
    private List<EduPointBookInfoDTO> items;

    public SearchResultAdapter(BaseActivity context,
                               List<EduPointBookInfoDTO> records) {
        this.activity = context;
        this.items = records;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled view with a holder in its tag is reused; otherwise a new row is inflated and
        // tagged.
        ViewHolder holder = null;
        if (view != null) {
            if (view.getTag() != null)
                holder = (ViewHolder) view.getTag();
        }
        if (holder == null) {
            view = inflater.inflate(R.layout.search_result_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        try {

            EduPointBookInfoDTO o = items.get(position);

            // Recomputed on every bind. Four columns and the grid padding give the cover width,
            // and the height is 1.5 times that.
            CoverSizeHelper.fitGridCoverSize(activity, 4, holder.ivCover);
            activity.appComponent.imageLoader.displayImage(o.getImgUrl(), holder.ivCover, activity.appComponent.displayOptions);
            holder.tvBookName.setText(o.getBookName());
            holder.tvBookPrice.setText(activity.getString(R.string.book_detail_yuan) + o.getFee());
            // A new repository is created for each bind. When no colour type matches, the label is
            // hidden.
            BookColorTypeDTO bookColorType = new BookDictRepository(activity).findColorType(o.getColorType());
            if (bookColorType != null) {
                holder.tvColorType.setVisibility(View.VISIBLE);
                holder.tvColorType.setText(bookColorType.getName());
                // If parseColor cannot read the colour string, the label is hidden rather than
                // keeping a recycled row's old background.
                try {
                    holder.tvColorType.setBackgroundColor(Color.parseColor(bookColorType.getColorHex()));
                } catch (RuntimeException e) {
                    holder.tvColorType.setVisibility(View.GONE);
                }
                new StringBuilder(" bookColorType: ").append(bookColorType.getName()).append(" : ").append(bookColorType.getColorHex());
            } else {
                holder.tvColorType.setVisibility(View.GONE);
            }

            // Only the first edu point is shown. A null or empty list, or a first entry without a
            // name, shows tvInventoryZero instead.
            if (o.getEduPointBookNumbers() != null && o.getEduPointBookNumbers().size() > 0) {
                EduPointDTO eduPointBookNumberDTO = o.getEduPointBookNumbers().get(0);
                if (!StringUtils.isEmpty(eduPointBookNumberDTO.getEduPointName())) {
                    holder.llEduPoint.setVisibility(View.VISIBLE);
                    holder.tvInventoryZero.setVisibility(View.GONE);

                    TextView tv = holder.tvEduAddrInfo;
                    // The text is name, "(", distance, the nearest string, then ")". With a
                    // 4-character name and 850 m, gray covers "(850M" at 4 to 9, green covers the
                    // nearest string after it, and gray covers the closing parenthesis.
                    String info = eduPointBookNumberDTO.getEduPointName() + "(" + formatDistance(eduPointBookNumberDTO.getDistance()) + activity.getString(R.string.nearest) + ")";
                    SpannableStringBuilder spantext = new SpannableStringBuilder(info);
                    int name2distance = eduPointBookNumberDTO.getEduPointName().length();
                    // formatDistance is called again with the same value, so the span bounds match
                    // the built text exactly.
                    int distence2nearest = ("(" + formatDistance(eduPointBookNumberDTO.getDistance())).length();
                    int nearest2left = activity.getString(R.string.nearest).length();
                    spantext.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_text_gray)), name2distance, name2distance + distence2nearest, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);// 设置指定位置文字的颜色
                    spantext.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_green)), name2distance + distence2nearest, name2distance + distence2nearest + nearest2left,
                            SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);// 设置指定位置文字的颜色
                    // The last character is always the closing parenthesis appended above.
                    spantext.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_text_gray)), info.length() - 1, info.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);// 设置指定位置文字的颜色
                    tv.setText(spantext);
                } else {
                    holder.llEduPoint.setVisibility(View.GONE);
                    holder.tvInventoryZero.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llEduPoint.setVisibility(View.GONE);
                holder.tvInventoryZero.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Truncates to whole metres for the under-1000 test. For example, 999.9 gives "999M" and
     * 1234.5 gives "1.23KM". The decimals use the default locale's format.
     */
    private static String formatDistance(double input) {

        int distance = (int) input;

        if (distance < 1000) {
            return distance + "M";
        }
        return String.format("%.2f", input / 1000) + "KM";

    }


    /**
     * Holds each row's views, found once per inflated row, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.tvBookPrice)
        TextView tvBookPrice;
        @BindView(R.id.tvInventoryZero)
        TextView tvInventoryZero;
        @BindView(R.id.llEduPoint)
        LinearLayout llEduPoint;
        @BindView(R.id.tvEduAddrInfo)
        TextView tvEduAddrInfo;
        @BindView(R.id.tvColorType)
        TextView tvColorType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
