/*
 * Binds the single tvCollect text view of a QuickAnthologyActivity row holder and clears it later.
 * bind finds the view by id in the source, casts it and assigns it to the holder. The returned
 * unbinder keeps the holder until unbind nulls tvCollect and forgets the holder.
 */
package com.valberex.module.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class QuickAnthologyActivity$ViewHolder$$ViewBinder<T extends QuickAnthologyActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QuickAnthologyViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvCollect = finder.castView(view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    return unbinder;
  }

  protected QuickAnthologyViewHolderUnbinder<T> createUnbinder(T target) {
    return new QuickAnthologyViewHolderUnbinder<>(target);
  }

  protected static class QuickAnthologyViewHolderUnbinder<T extends QuickAnthologyActivity.ViewHolder> implements Unbinder {
    private T target;

    protected QuickAnthologyViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the reference already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvCollect = null;
    }
  }
}
