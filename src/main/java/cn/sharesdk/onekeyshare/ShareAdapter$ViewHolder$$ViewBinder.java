/*
 * Binds a ShareAdapter.ViewHolder's iconIv and strTv to the item views with matching ids when
 * ButterKnife.bind runs, and unbind sets both fields back to null. findRequiredView fails when an
 * id is absent from the inflated item layout.
 */
package cn.sharesdk.onekeyshare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvedex.bookscn.R;

public class ShareAdapter$ViewHolder$$ViewBinder<T extends ShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.iconIv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.strTv, "field 'strTv'");
    target.strTv = finder.castView(view, R.id.strTv, "field 'strTv'");
  }

  @Override public void unbind(T target) {
    target.iconIv = null;
    target.strTv = null;
  }
}
