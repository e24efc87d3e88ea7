/*
 * Binds the three views of a collect-list row holder and returns an unbinder that later clears
 * them. bind looks up each required view by resource id in the source, casts it to the field's
 * type and stores it on the holder. The returned HolderUnbinder keeps the holder until unbind
 * nulls those fields and then drops its own reference, so each unbinder can be used only once.
 */
package com.valberex.module.bangai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class BangaiCollectAdapter$ViewHolder$$ViewBinder<T extends BangaiCollectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description of the field it fills, so a missing id can be reported
    // against the field it was meant for.
    view = finder.findRequiredView(source, R.id.tv_collect_bang, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect_bang, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.ll_colect_bangai, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.ll_colect_bangai, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_point, "field 'ivCollect'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass can return its own unbinder type whose clearFields also clears
   * extra fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends BangaiCollectAdapter.ViewHolder> implements Unbinder {
    private T holder;

    protected HolderUnbinder(T holder) {
      this.holder = holder;
    }

    @Override public final void unbind() {
      // A null holder means unbind already ran, so a second call fails instead of quietly doing
      // nothing.
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(holder);
      holder = null;
    }

    /**
     * Must null every field that bind sets, or the holder keeps references to its views after
     * unbinding.
     */
    protected void clearFields(T holder) {
      holder.tvCollect = null;
      holder.llCollect = null;
      holder.ivCollect = null;
    }
  }
}
