/*
 * Fills BookActivity's list and title bar fields from their view ids, and fails with the quoted
 * field name when an id is missing from the layout.
 */
package com.lorvedex.bookscn.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.ui.view.TitleBar;

public class BookActivity$$ViewBinder<T extends BookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvBooks, "field 'rvBooks'");
    target.rvBooks = finder.castView(view, R.id.rvBooks, "field 'rvBooks'");
    view = finder.findRequiredView(source, R.id.tbBook, "field 'tbHome'");
    target.tbHome = finder.castView(view, R.id.tbBook, "field 'tbHome'");
  }

  /**
   * Drops both view references so the target no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.rvBooks = null;
    target.tbHome = null;
  }
}
