/*
 * Attaches the back button, title text and right button of a ListenerDownActivity to its fields
 * and detaches them later. bind finds each view by id in the source, casts it to the field's type
 * and assigns it. It then returns an unbinder that keeps the target. unbind nulls the three fields
 * and then the stored target, and a second unbind throws.
 */
package com.valberex.module.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class ListenerDownActivity$$ViewBinder<T extends ListenerDownActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ListenerDownActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the quoted field.
    target.btLeft = finder.castView(view = finder.findRequiredView(source, R.id.bt_left, "field 'btLeft'"), R.id.bt_left, "field 'btLeft'");
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.btRight = finder.castView(view = finder.findRequiredView(source, R.id.bt_right, "field 'btRight'"), R.id.bt_right, "field 'btRight'");
    return unbinder;
  }

  protected ListenerDownActivityUnbinder<T> createUnbinder(T target) {
    return new ListenerDownActivityUnbinder<>(target);
  }

  protected static class ListenerDownActivityUnbinder<T extends ListenerDownActivity> implements Unbinder {
    private T target;

    protected ListenerDownActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so this call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.btLeft = null;
      target.tvTitle = null;
      target.btRight = null;
    }
  }
}
