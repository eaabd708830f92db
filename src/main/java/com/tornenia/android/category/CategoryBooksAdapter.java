/*
 * Renders rows for a book list shared with the owning activity, which changes the list and calls
 * notifyDataSetChanged. getView inflates a row once and keeps its views in a ViewHolder stored as
 * the row's tag. On reuse it only refills them: cover image, name, author, daily fee and, when
 * present, the first education point with its distance. formatDistance turns the distance into a
 * short meter or kilometer label, and a non-null itemPaddingLeft overrides the row's left padding
 * and the cover's left margin.
 */
package com.tornenia.android.category;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.book.bean.EduPointDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;

import java.util.List;

public final class CategoryBooksAdapter extends BaseAdapter
{
	private BaseActivity activity;
	
	private List<EduPointBookInfoDTO> books;
	
	private LayoutInflater inflater;
	
	/**
	 * Null keeps the layout's own left padding; when set, getView applies it as the row's left
	 * padding and the cover's left margin on every bind, recycled rows included.
	 */
	Integer itemPaddingLeft;
	
	public CategoryBooksAdapter(final BaseActivity activity, final List<EduPointBookInfoDTO> books) {
		this.itemPaddingLeft = null;

	
		this.activity = activity;
		this.books = books;
		this.inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * Below 1000 the whole part is shown in meters, so 850.9 gives "850M"; from 1000 up it divides
	 * by 1000 with two decimals, so 1500 gives "1.50KM". String.format uses the default locale, so
	 * the decimal separator can differ.
	 */
	private static String formatDistance(final double d) {
        final int m = (int)d;
        if (m < 1000) {
            return m + "M";
        }
        return String.format("%.2f", d / 1000.0) + "KM";
	}
	
	@Override
	public int getCount() {
		return this.books.size();
	}
	
	@Override
	public Object getItem(final int position) {
		return position;
	}
	
	@Override
	public long getItemId(final int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Rows without a holder tag are inflated fresh; all others reuse the holder stored on
        // them.
        if (convertView == null || convertView.getTag() == null) {
            view = this.inflater.inflate(R.layout.category_books_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Errors while filling a row are caught so getView still returns the view.
        try {
            final EduPointBookInfoDTO book = this.books.get(position);
            // Sized on every bind, since a recycled row keeps whatever size it had before.
            CoverSizeHelper.fitGridCoverSize(this.activity, 4, viewHolder.ivCover);
            this.activity.appComponent.imageLoader.displayImage(book.getImgUrl(), viewHolder.ivCover, this.activity.appComponent.displayOptions);
            viewHolder.tvBookName.setText(book.getBookName());
            viewHolder.tvAuthor.setText(book.getAuthor());
            viewHolder.tvBookPrice.setText(this.activity.getString(R.string.book_detail_yuan) + book.getFee() + this.activity.getString(R.string.book_per_day));
            // Only the first education point is shown; the block is hidden in the other cases
            // because a recycled row may still show an earlier book's point.
            if (book.getEduPointBookNumbers() != null && book.getEduPointBookNumbers().size() > 0) {
                final EduPointDTO eduPointDTO = book.getEduPointBookNumbers().get(0);
                if (!StringUtils.isEmpty(eduPointDTO.getEduPointName())) {
                    viewHolder.llEduPoint.setVisibility(View.VISIBLE);
                    final TextView tvEduAddrInfo = viewHolder.tvEduAddrInfo;
                    // The text is name + "(" + distance + nearest + ")". For example, a
                    // 5-character name with 850M colors 5..10 ("(850M") gray, the next
                    // nearest.length() characters green and the closing parenthesis gray, leaving
                    // the name in the default color.
                    final String tempInfo = eduPointDTO.getEduPointName() + "(" + formatDistance(eduPointDTO.getDistance()) + this.activity.getString(R.string.nearest) + ")";
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(tempInfo);
                    final int tempInfoEnd01 = eduPointDTO.getEduPointName().length();
                    final int tempInfoEnd02 = tempInfoEnd01 + ("(" + formatDistance(eduPointDTO.getDistance())).length();
                    final int tempInfoEnd03 = tempInfoEnd02 + this.activity.getString(R.string.nearest).length();
                    ssb.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.search_text_gray)), tempInfoEnd01, tempInfoEnd02, 34);
                    ssb.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.search_green)), tempInfoEnd02, tempInfoEnd03, 34);
                    ssb.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.search_text_gray)), tempInfo.length() - 1, tempInfo.length(), 34);
                    tvEduAddrInfo.setText(ssb);
                }
                else {
                    viewHolder.llEduPoint.setVisibility(View.GONE);
                }
            }
            else {
                viewHolder.llEduPoint.setVisibility(View.GONE);
            }
            // Reapplied on each bind; the other three paddings are read back so only the left side
            // changes.
            if (this.itemPaddingLeft != null) {
                final int rightPadding = viewHolder.rlBookItem.getPaddingRight();
                final int bottomPadding = viewHolder.rlBookItem.getPaddingBottom();
                final int topPadding = viewHolder.rlBookItem.getPaddingTop();
                viewHolder.rlBookItem.setPadding(this.itemPaddingLeft, topPadding, rightPadding, bottomPadding);
                final RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)viewHolder.ivCover.getLayoutParams();
                mLayoutParams.leftMargin = this.itemPaddingLeft;
                viewHolder.ivCover.setLayoutParams(mLayoutParams);
            }
        }
        catch (Exception ex) {}
        return view;
	}

	/**
	 * Holds one row's views; ButterKnife binds them in the constructor, and getView stores the
	 * holder as the row's tag.
	 */
	static class ViewHolder
    {
    	@BindView(R.id.rlBookItem)
		RelativeLayout rlBookItem;
    	@BindView(R.id.ivCover)
		ImageView ivCover;
    	@BindView(R.id.tvBookName)
		TextView tvBookName;
    	@BindView(R.id.tvBookPrice)
		TextView tvBookPrice;
    	@BindView(R.id.tvAuthor)
		TextView tvAuthor;
    	@BindView(R.id.llEduPoint)
		LinearLayout llEduPoint;
    	@BindView(R.id.tvEduAddrInfo)
		TextView tvEduAddrInfo;
		
		public ViewHolder(final View view) {
			ButterKnife.bind(this, view);
		}
    }
}
