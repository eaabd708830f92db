/*
 * Feeds a RecyclerView with one cell per book from a list held by reference. Each cell shows the
 * book's cover, loaded through the activity's image loader, and its name, and a tap opens the book
 * detail screen with the book code. Every item reports view type 0, and every created holder is a
 * SimpleViewHolder inflated from the book item layout. onBindViewHolder also has a branch for a
 * footer holder, whose tap reports to the status callback.
 */
package com.tornenia.android.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.homepage.bean.BookInfoDTO;

import java.util.List;

public final class HomePageV2BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside; the footer tap reports only when it is non-null.
     */
    StatusCallback statusCallback = null;
    /**
     * When positive, the footer tap passes the first book's color type to the callback instead of
     * 0.
     */
    int colorMode = 0;
    int listPosition = 0;
    private BaseActivity activity;
    private List<BookInfoDTO> books;
    private LayoutInflater inflater;

    public HomePageV2BookAdapter(BaseActivity activity, List<BookInfoDTO> books) {
        this.activity = activity;
        this.books = books;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // One cell per book; the list must be non-null, and an empty list shows nothing.
        return this.books.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            footHolder.tvTitle.setText(this.activity.getString(R.string.load_more));
            footHolder.rlBookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only for a footer bound after position 0. With colorMode 2 the
                    // callback gets books.get(0).getColorType(); otherwise it gets 0.
                    if (statusCallback != null && position > 0) {
                        if (colorMode > 0) {
                            statusCallback.onError(books.get(0).getColorType());
                        } else {
                            statusCallback.onError(0);
                        }
                    }
                }
            });
        } else if (position < books.size()) {
            SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
            BookInfoDTO dto = books.get(position);

            // Resizes the cover view through CoverSizeHelper, passing 3, before the image loader
            // fills it.
            CoverSizeHelper.fitGridCoverSize(this.activity, 3, simpleHolder.ivPic);

            activity.appComponent.imageLoader.displayImage(dto.getImgUrl(), simpleHolder.ivPic,activity.appComponent.displayOptions);

            simpleHolder.tvTitle.setText(dto.getBookName());

            simpleHolder.rlBookInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The book is read from the list at tap time using the position captured at
                    // bind time, so the list must still hold that position when the user taps.
                    bundle.putString("bookCode", books.get(position).getBookCode());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.home_book_v2_info_item, parent, false);
        return new SimpleViewHolder(view);
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPic)
        ImageView ivPic;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.rlBookInfo)
        RelativeLayout rlBookInfo;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; the layout must contain all three
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.rlBookMore)
        RelativeLayout rlBookMore;

        protected FootHolder() {
            super((View) null);
        }
    }

}
