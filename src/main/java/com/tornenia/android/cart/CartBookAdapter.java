/*
 * Displays the cart's books as swipeable RecyclerView rows and keeps the in-memory list, the local
 * store and an optional listener in step. onBindViewHolder fills each row from the shared
 * cartBooks list. It wires the checkbox to write the check flag through CartBookStore. It wires
 * the revealed delete button to remove the item from the list, the store and the swipe manager
 * before notifying the view. The listener, when set, is told after each check change or deletion,
 * and tapping a row opens the book detail screen for that row's book code.
 */
package com.tornenia.android.cart;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.cart.bean.CartBookDTO;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

public final class CartBookAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Optional; while null, check changes and deletions notify no one. Code in the same package
     * sets it directly.
     */
    CartChangeListener listener = null;

    /**
     * The same list object the caller passed in, so deletions here also shrink the caller's list;
     * every row reads from it by position.
     */
    List<CartBookDTO> cartBooks;
    CartBookStore cartBookStore;

    private BaseActivity activity;
    private LayoutInflater inflater;


    /**
     * Each adapter builds its own store, which reuses the shared database session while the app
     * key and application context stay the same.
     */
    public  CartBookAdapter(BaseActivity activity,List<CartBookDTO> cartBooks) {
        this.activity = activity;
        this.cartBooks = cartBooks;
        this.inflater = LayoutInflater.from(activity);
        cartBookStore = new CartBookStore(activity);
    }

    /**
     * 跟ListView有所不同,ListView默认返回的是ConvertView,而RecyclerView返回的是ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 关键步骤1：生成自定的ViewHolder并且引用外部Layout
        View view = inflater.inflate(R.layout.layout_swipe_book_item, parent, false);

        CartBookViewHolder viewHolder = new CartBookViewHolder(view);

        return viewHolder;
    }

    /**
     * 条目数量
     * @return
     */
    @Override
    public int getItemCount() {
        return cartBooks.size();
    }

    /**
     * 对ViewHolder进行绑定
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder , final int position) {
        // The cast holds because onCreateViewHolder only ever creates CartBookViewHolder
        // instances.
        final CartBookViewHolder holder = (CartBookViewHolder) viewHolder;

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        //设置拖动监听
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });

        //设置双击监听
        holder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });
        //删除触发
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            // The order matters: the item leaves the list before notifyItemRemoved, so
            // getItemCount already matches. For example, with three books, deleting index 1 leaves
            // two, and notifyItemRangeChanged(1, 2) rebinds the rows from index 1 so their
            // checkbox listeners capture the new positions.
            @Override
            public void onClick(View v) {

                // Reads the position at click time rather than the bound position, because earlier
                // deletions shift the indices.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is already leaving the adapter, so the click is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                //获取当前被删除的item
                CartBookDTO joke = cartBooks.get(position);
                //从当前的列表移除item
                cartBooks.remove(position);
                //根据qrcode删除sqlite里的对应item
                cartBookStore.deleteByQrcode(joke.getCartQrcode());
                //解除swipeLayout
                mItemManger.removeShownLayouts(holder.swipeLayout);
                //删除并通知删除当前item
                notifyItemRemoved(position);
                //删除后刷新position和list的大小并对position进行赋值
                notifyItemRangeChanged(position, cartBooks.size());
                //删除后的刷新
                mItemManger.closeAllItems();
                //通知监听者刷新
                if(listener!=null){
                    listener.onCartItemRemoved();
                }


            }
        });

        // Each bind installs a new listener that captures this bind's position. Both branches
        // store the flag on the DTO, persist the whole DTO as JSON under its cart qrcode and
        // notify the listener, differing only in the flag value.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CartBookDTO cartBookDTO = cartBooks.get(position);
                    cartBookDTO.setCheck(true);
                    cartBookStore.updateCartBook(cartBookDTO.getCartQrcode(), cartBookDTO);
                    if(listener!=null) {
                        listener.onCartItemChanged();
                    }
                } else {
                    CartBookDTO cartBookDTO = cartBooks.get(position);
                    cartBookDTO.setCheck(false);
                    cartBookStore.updateCartBook(cartBookDTO.getCartQrcode(), cartBookDTO);
                    if(listener!=null) {
                        listener.onCartItemChanged();
                    }
                }

            }
        });
        /**
         *
         *固定图片大小
         */
        CoverSizeHelper.fitGridCoverSize(activity, 3, holder.coverImage);

        CartBookDTO cartBook = cartBooks.get(position);
        // The cover loads through the app component's shared image loader and display options.
        activity.appComponent.imageLoader.displayImage(cartBook.getCoverImage(), holder.coverImage, activity.appComponent.displayOptions);
        holder.titleView.setText(cartBook.getBookName());
        holder.authorView.setText(cartBook.getAuthor());
        // A missing original fee falls back to the current fee, so the comparison below sees no
        // discount; the fallback is written into the DTO itself, not just used for display.
        if (cartBook.getOrgFee() == null) {
            cartBook.setOrgFee(cartBook.getFee());
        }
        // 如果原价比折后价高出0.001以上，表示有折扣，标原价
        if (cartBook.getOrgFee() - cartBook.getFee() > 0.001) {
            // Example: an orgFee of 5.0 and a fee of 4.5 differ by 0.5, so the original price is
            // shown struck through, followed by either the discounted price or the free label.
            holder.orgPriceView.setText(activity.getString(R.string.book_detail_yuan)
                    + cartBook.getOrgFee() + activity.getString(R.string.book_per_day));
            // 设置价格中间显示删除线
            holder.orgPriceView.setPaintFlags(holder.orgPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.orgPriceView.setVisibility(View.VISIBLE);
            // 如果折后价在-0.001至0.001之间表示为0价格
            if (cartBook.getFee() > -0.001 && cartBook.getFee() < 0.001) {
                holder.priceView.setVisibility(View.GONE);
                holder.freeView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setText(activity.getString(R.string.book_detail_yuan)
                        + cartBook.getFee() + activity.getString(R.string.book_per_day));
                // Clears the strikethrough flag, so a recycled view that had one loses it.
                holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.freeView.setVisibility(View.GONE);
            }
        } else {
            // 如果是0价格
            if (cartBook.getFee() > -0.001 && cartBook.getFee() < 0.001) {
                // Every branch sets the visibility of orgPriceView, priceView and freeView, so a
                // recycled row never keeps another book's price state.
                holder.orgPriceView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.GONE);
                holder.freeView.setVisibility(View.VISIBLE);
            } else {
                holder.orgPriceView.setVisibility(View.GONE);
                holder.priceView.setText(activity.getString(R.string.book_detail_yuan)
                        + cartBook.getFee() + activity.getString(R.string.book_per_day));
                holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.freeView.setVisibility(View.GONE);
            }
        }

        // getCheck returns a Boolean that is unboxed here, so the flag must be non-null for every
        // bound item.
        if(cartBooks.get(position).getCheck()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // Registers this row with the library's item manager under its position, so open and
        // closed swipe state is tracked per position across recycling.
        mItemManger.bindView(holder.itemView, position);

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The item manager finds the swipe layout in each row by this id, the same one the
        // ViewHolder looks up.
        return R.id.swipe;
    }

    /**
     * ViewHolder类
     */
    public final class CartBookViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView authorView;
        public TextView titleView;
        public ImageView coverImage;
        public TextView freeView;
        public TextView orgPriceView;
        public TextView priceView;
        public RelativeLayout itemLayout;
        public TextView deleteView;
        public CheckBox checkBox;



        /**
         * Looks up the child views once per inflated row. It attaches the row click handler here
         * rather than in bind, so each holder gets it only once.
         */
        public CartBookViewHolder(View itemView) {
            super(itemView);
            /**
             * swipe_layout 为了item的删除操作
             */
            swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe);

            checkBox = (CheckBox)itemView.findViewById(R.id.cbBuy);

            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rlItem);

            coverImage = (ImageView)itemView.findViewById(R.id.ivPic);
            titleView = (TextView)itemView.findViewById(R.id.tvTitle);
            authorView = (TextView)itemView.findViewById(R.id.tvAuthor);
            orgPriceView = (TextView) itemView.findViewById(R.id.tvOrgPrice);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            freeView = (TextView) itemView.findViewById(R.id.tvFree);
            deleteView = (TextView)itemView.findViewById(R.id.tvDelete);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new StringBuilder("--- item onClick getAdapterPosition----").append(getAdapterPosition());
                    // Checks both NO_POSITION and the list size, because a deletion can leave a
                    // click pending for a position past the end. The detail screen receives only
                    // the book code, under the "bookCode" key.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && cartBooks.size() > getAdapterPosition()) {
                        Intent intent = new Intent(activity, BookDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bookCode", cartBooks.get(getAdapterPosition()).getBookCode());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            });

        }
    }
}
