/*
 * Binds the two views of a book row to a BookViewHolder: bind looks up each id in the source view,
 * fails if one is missing, and casts it to the field's type.
 */
package com.lorvedex.bookscn.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvedex.bookscn.R;

public class BookAdapter$BookViewHolder$$ViewBinder<T extends BookAdapter.BookViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup and cast use the field name in their messages, so a missing or wrongly typed view
   * in item_book is reported by name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBookCover, "field 'ivBookCover'");
    target.ivBookCover = finder.castView(view, R.id.ivBookCover, "field 'ivBookCover'");
    view = finder.findRequiredView(source, R.id.tvBookName, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tvBookName, "field 'tvBookName'");
  }

  /**
   * Clears both view references so a released holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivBookCover = null;
    target.tvBookName = null;
  }
}
