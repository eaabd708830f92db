/*
 * Shows a list of CategoryTabDTO as clickable tab rows in a RecyclerView. Each row shows its
 * label. The row colours depend on the DTO's selected flag. A coloured line view appears unless
 * the tab is the "all" tab. A click passes the row's DTO to tabClickListener, which must be set
 * before any row is clicked. The adapter keeps the caller's list rather than a copy, so changes to
 * that list show once the adapter is notified.
 */
package com.tornenia.android.category;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

public final class LeftTabAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;

    private BaseActivity activity;
    private List<CategoryTabDTO> tabs;
    TabClickListener tabClickListener;  //标签点击监听

    public LeftTabAdapter(BaseActivity activity, List<CategoryTabDTO> tabs) {
        this.activity = activity;
        this.tabs = tabs;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        return tabs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder viewHolder = (SimpleViewHolder) holder;

        final CategoryTabDTO categoryTabDTO = tabs.get(position);
        viewHolder.tvTitle.setText(categoryTabDTO.getLabel());
        // Labels longer than five characters get 13sp and shorter ones get 14sp; for example, a
        // six-character label shrinks. Both branches set the size because a recycled holder keeps
        // the previous row's size.
        if(categoryTabDTO.getLabel().length() > 5){
            viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }else{
            viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // A new listener is created on every bind and captures this row's DTO, so a recycled
        // holder reports the tab it now shows.
        viewHolder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabClickListener.onTabClick(categoryTabDTO);
            }
        });
        //更新标签颜色
        if(categoryTabDTO.getSelected()){
            viewHolder.rvItem.setBackgroundColor(activity.getResources().getColor(R.color.white));
            viewHolder.tvTitle.setTextColor(activity.getResources().getColor(R.color.black));
        }else{
            viewHolder.rvItem.setBackgroundColor(activity.getResources().getColor(R.color.tag_bg));
            viewHolder.tvTitle.setTextColor(activity.getResources().getColor(R.color.left_tab_title));
        }

        //全部标签不显示绿线
        if(categoryTabDTO.getAll()){
            viewHolder.greenLine.setVisibility(View.GONE);
        }else{
            viewHolder.greenLine.setVisibility(View.VISIBLE);

            new StringBuilder("categoryTabDTO.getColorHex ").append(categoryTabDTO.getColorHex());
            int color = Color.parseColor("#FFFFFF");
            try{
                // A missing or malformed colour string makes parseColor throw, and the line then
                // stays white.
                color = Color.parseColor(categoryTabDTO.getColorHex());
            }catch (Exception ex){}
            viewHolder.greenLine.setBackgroundColor(color);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_left_tab_item, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.rvItem)
        RelativeLayout rvItem;

        @BindView(R.id.greenLine)
        View greenLine;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
