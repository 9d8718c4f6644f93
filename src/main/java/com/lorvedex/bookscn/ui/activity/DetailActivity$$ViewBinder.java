/*
 * Looks up DetailActivity's root layout, title bar and WebView by id and stores them in its
 * fields; the webView field is filled from the wvDetail id. A missing id fails with the quoted
 * field name, and unbind sets all three fields back to null.
 */
package com.lorvedex.bookscn.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.ui.view.TitleBar;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tbDetail, "field 'tbDetail'");
    target.tbDetail = finder.castView(view, R.id.tbDetail, "field 'tbDetail'");
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'webView'");
    target.webView = finder.castView(view, R.id.wvDetail, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.llRoot = null;
    target.tbDetail = null;
    target.webView = null;
  }
}
