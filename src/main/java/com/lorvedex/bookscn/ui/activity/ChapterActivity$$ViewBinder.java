/*
 * Fills ChapterActivity's title bar and chapter list fields from their view ids, failing with the
 * quoted field name when either id is missing from the layout. Unbind sets both fields back to
 * null.
 */
package com.lorvedex.bookscn.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.ui.view.TitleBar;

public class ChapterActivity$$ViewBinder<T extends ChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbChapter, "field 'tbChapter'");
    target.tbChapter = finder.castView(view, R.id.tbChapter, "field 'tbChapter'");
    view = finder.findRequiredView(source, R.id.rvChapters, "field 'rvChapters'");
    target.rvChapters = finder.castView(view, R.id.rvChapters, "field 'rvChapters'");
  }

  @Override public void unbind(T target) {
    target.tbChapter = null;
    target.rvChapters = null;
  }
}
