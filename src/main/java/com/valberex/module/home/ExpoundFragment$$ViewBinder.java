/*
 * Binds ExpoundFragment's recycler view, refresh layout and progress bar by id, and returns an
 * Unbinder that nulls the same three fields. Each lookup is required, so a missing id fails during
 * bind, and the error names the field. The unbinder works once: unbind clears the fields and drops
 * its target, so a second call throws IllegalStateException.
 */
package com.valberex.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class ExpoundFragment$$ViewBinder<T extends ExpoundFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ExpoundFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    // Found by the progressBar id and stored in the progressBar field.
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'pb'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected ExpoundFragmentUnbinder<T> createUnbinder(T target) {
    return new ExpoundFragmentUnbinder<T>(target);
  }

  protected static class ExpoundFragmentUnbinder<T extends ExpoundFragment> implements Unbinder {
    private T target;

    protected ExpoundFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear the same three fields that bind sets.
     */
    protected void clearFields(T target) {
      target.recycleView = null;
      target.swipeRefreshLayout = null;
      target.progressBar = null;
    }
  }
}
