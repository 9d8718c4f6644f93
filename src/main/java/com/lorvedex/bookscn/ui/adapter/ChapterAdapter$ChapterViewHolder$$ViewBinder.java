/*
 * Binds the three views of a chapter row to a ChapterViewHolder. bind finds each id in the source
 * view and casts it to the field's type, and fails if a view is absent. unbind sets the same three
 * fields back to null.
 */
package com.lorvedex.bookscn.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvedex.bookscn.R;

public class ChapterAdapter$ChapterViewHolder$$ViewBinder<T extends ChapterAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The binding order here does not matter, since each field is looked up on its own. Each message
   * names the field so a layout mismatch points to the right view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChapterName, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tvChapterName, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.tvChapterSummary, "field 'tvChapterSummary'");
    target.tvChapterSummary = finder.castView(view, R.id.tvChapterSummary, "field 'tvChapterSummary'");
    view = finder.findRequiredView(source, R.id.ivChapterCover, "field 'ivChapterCover'");
    target.ivChapterCover = finder.castView(view, R.id.ivChapterCover, "field 'ivChapterCover'");
  }

  @Override public void unbind(T target) {
    target.tvChapterName = null;
    target.tvChapterSummary = null;
    target.ivChapterCover = null;
  }
}
