/*
 * Shows PoemListItemDTO rows in a RecyclerView: the title, the bracketed dynasty in its own colour
 * followed by the writer, and a passed badge. Every row is inflated from one layout into a
 * SimpleViewHolder whose fields ButterKnife fills. onBindViewHolder then formats the row and sets
 * a tap listener that opens CommonFragmentActivity for that poem's id. The constructor stores the
 * caller's list itself, so edits to it appear only after the caller notifies the adapter.
 */
package com.tornenia.android.poem;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemListItemDTO;

import java.util.List;

public final class PoemListAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private List<PoemListItemDTO> items;

    public PoemListAdapter(BaseActivity baseActivity, List<PoemListItemDTO> items) {
        this.items = items;
        this.activity = baseActivity;
        this.inflater = LayoutInflater.from(baseActivity);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
        // Positions past the end of the list and null entries leave the recycled row showing what
        // it was last bound to.
        if (position < items.size()) {
            final PoemListItemDTO dto = items.get(position);
            if (dto != null) {
                simpleViewHolder.tvName.setText(dto.getTitle());

                String text1 = "";
                if (!StringUtils.isEmpty(dto.getDynasty())) {
                    if (dto.getDynasty().contains("[")) {
                        text1 += dto.getDynasty();
                    } else {
                        text1 += "[" + dto.getDynasty() + "]";
                    }
                }
                // splitIndex marks where the dynasty text ends. "[Tang]" gives 6, so the range 0
                // to 6 is coloured. With no dynasty it is 0 and the text stays uncoloured.
                int splitIndex = text1.length();
                if (!StringUtils.isEmpty(dto.getWriter())) {
                    text1 += dto.getWriter();
                }

                SpannableStringBuilder authorText = new SpannableStringBuilder(text1);
                if (splitIndex > 0) {
                    authorText = StringUtils.colorText(text1, 0, splitIndex, this.activity.getResources().getColor(R.color.poem_list_dynasty));
                }

                simpleViewHolder.tvAuthor.setText(authorText);
                // A new listener is set on every bind, so a recycled row opens the poem it now
                // shows rather than an earlier one. Ids of 0 or below are ignored.
                simpleViewHolder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dto.getId() > 0) {
                            Intent intent = new Intent(PoemListAdapter.this.activity, CommonFragmentActivity.class);
                            intent.putExtra("CommonFragmentType", 3);
                            intent.putExtra("poem_id", dto.getId());
                            activity.startActivity(intent);
                        }
                    }
                });

                // The badge shows only for a score of 100 or more. A null or lower score hides it
                // with GONE.
                if (dto.getMindMapScore() != null && dto.getMindMapScore() >= 100) {
                    simpleViewHolder.ivPoemPassed.setVisibility(View.VISIBLE );
                } else {
                    simpleViewHolder.ivPoemPassed.setVisibility(View.GONE );
                }
            }
        }

    }

    /**
     * The second argument is not used; every row uses poem_list_item.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = this.inflater.inflate(R.layout.poem_list_item, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlItemRoot)
        RelativeLayout rlItemRoot;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.ivPoemPassed)
        ImageView ivPoemPassed;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
