/*
 * Wires BangaiFragment's two view fields to views found in a source by id, and returns an Unbinder
 * that later sets them back to null. bind looks up the recycler view and then the refresh layout.
 * Both are required, so a missing id fails during bind, and the error carries the quoted field
 * name. unbind may run only once, because a second call finds its target already cleared and
 * throws IllegalStateException.
 */
package com.valberex.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class BangaiFragment$$ViewBinder<T extends BangaiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BangaiFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected BangaiFragmentUnbinder<T> createUnbinder(T target) {
    return new BangaiFragmentUnbinder<T>(target);
  }

  protected static class BangaiFragmentUnbinder<T extends BangaiFragment> implements Unbinder {
    private T target;

    protected BangaiFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the used flag: null means the fields were already cleared by an earlier
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks this unbinder as spent and stops it holding the fragment.
      target = null;
    }

    protected void clearFields(T target) {
      target.recycleView = null;
      target.swipeRefreshLayout = null;
    }
  }
}
