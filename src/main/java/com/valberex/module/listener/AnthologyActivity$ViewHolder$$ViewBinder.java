/*
 * Binds the single tvCollect text view of an AnthologyActivity row holder and clears it again.
 * bind finds the view by id in the source, casts it and assigns it to the holder. It returns an
 * unbinder that keeps the holder until unbind sets tvCollect to null and forgets the holder.
 */
package com.valberex.module.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class AnthologyActivity$ViewHolder$$ViewBinder<T extends AnthologyActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AnthologyViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvCollect = finder.castView(view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    return unbinder;
  }

  protected AnthologyViewHolderUnbinder<T> createUnbinder(T target) {
    return new AnthologyViewHolderUnbinder<>(target);
  }

  protected static class AnthologyViewHolderUnbinder<T extends AnthologyActivity.ViewHolder> implements Unbinder {
    private T target;

    protected AnthologyViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds the reference already gone and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvCollect = null;
    }
  }
}
