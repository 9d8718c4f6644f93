/*
 * Feeds a RecyclerView with rows built from a list of BookBean. Each row is inflated from
 * item_book, and its cover and name views are bound through ButterKnife in the holder's
 * constructor. Each row is then filled from the book at its position. A tap on a row passes that
 * row's book to the listener given to setOnItemClickListener, so a listener must be set before
 * rows are tapped. The list is shared by reference with the caller and is never copied.
 */
package com.lorvedex.bookscn.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.util.Global;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    private List<BookBean> bookList;
    private OnItemClickListener onItemClickListener;

    public BookAdapter(List<BookBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * Only swaps the reference and makes no notify call here, so visible rows keep showing the old
     * data until the RecyclerView is told the data changed.
     */
    public void setBookList(List<BookBean> bookList) {
        this.bookList = bookList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BookBean book);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the app-wide Global.CONTEXT rather than the parent's context. attachToRoot
        // is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(Global.CONTEXT).inflate(R.layout.item_book, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // The book is captured as final, so the click handler set below reports the book bound at
        // this moment. Rebinding a reused holder replaces the handler.
        final BookBean bookBean = bookList.get(position);
        holder.ivBookCover.setImageURI(bookBean.getCover());
        holder.tvBookName.setText(bookBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(bookBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return bookList == null ? 0 : bookList.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivBookCover)
        SimpleDraweeView ivBookCover;
        @Bind(R.id.tvBookName)
        TextView tvBookName;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
