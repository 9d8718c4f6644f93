/*
 * Feeds a RecyclerView with chapter rows, each inflated from item_chapter and bound through
 * ButterKnife in its holder. At bind time a row shows a numbered title, a summary and a cover
 * image from the ChapterBean at that position. A tap sends that bean to the listener set with
 * setOnItemClickListener, which must be set before rows are tapped. setChapterList replaces the
 * list reference without notifying the RecyclerView.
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
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.util.Global;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    private List<ChapterBean> chapterList;
    private OnItemClickListener onItemClickListener;

    public ChapterAdapter(List<ChapterBean> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * The new list only shows once the caller tells the RecyclerView the data changed, since
     * nothing here does so.
     */
    public void setChapterList(List<ChapterBean> chapterList) {
        this.chapterList = chapterList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChapterBean chapter);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses Global.CONTEXT, so that static must be assigned before the first row is created.
        View view = LayoutInflater.from(Global.CONTEXT).inflate(R.layout.item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        final ChapterBean chapterBean = chapterList.get(position);
        StringBuilder positionSb = new StringBuilder();
        // Numbers start at 1 and are padded to two digits. Position 0 gives "01.", position 8
        // gives "09.", and position 9 gives "10.". Position 99 gives "100.", so a name such as
        // Intro at position 0 shows as "01.Intro".
        if (position + 1 < 10) {
            positionSb.append("0").append(position + 1).append(".");
        } else {
            positionSb.append(position + 1).append(".");
        }
        holder.tvChapterName.setText(positionSb.toString() + chapterBean.getName());
        holder.tvChapterSummary.setText(chapterBean.getSummary());
        holder.ivChapterCover.setImageURI(chapterBean.getCover());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bean captured at bind time, not whatever the holder shows later.
                onItemClickListener.onItemClick(chapterBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a failure.
        return chapterList == null ? 0 : chapterList.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvChapterName)
        TextView tvChapterName;
        @Bind(R.id.tvChapterSummary)
        TextView tvChapterSummary;
        @Bind(R.id.ivChapterCover)
        SimpleDraweeView ivChapterCover;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
