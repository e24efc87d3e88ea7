/*
 * Wires the views of a QuickAnthologyActivity to its fields and releases them afterwards. bind
 * resolves seven views by resource id in the given source, casts each one to its field's type and
 * assigns it to the target. It then returns an unbinder that holds that target. unbind later nulls
 * the same seven fields and its own reference, so bind has to precede unbind, which may run only
 * once.
 */
package com.valberex.module.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class QuickAnthologyActivity$$ViewBinder<T extends QuickAnthologyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QuickAnthologyActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: an id missing from the source ends binding with an error that
    // names the quoted field.
    target.mBtLeft = finder.castView(view = finder.findRequiredView(source, R.id.bt_left, "field 'mBtLeft'"), R.id.bt_left, "field 'mBtLeft'");
    target.mTvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mBtRight = finder.castView(view = finder.findRequiredView(source, R.id.bt_right, "field 'mBtRight'"), R.id.bt_right, "field 'mBtRight'");
    target.mRlTitle = finder.castView(view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.collectList = finder.castView(view = finder.findRequiredView(source, R.id.collect_list, "field 'collectList'"), R.id.collect_list, "field 'collectList'");
    target.tvDesc = finder.castView(view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.tvSort = finder.castView(view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can hand back its own unbinder while reusing bind.
   */
  protected QuickAnthologyActivityUnbinder<T> createUnbinder(T target) {
    return new QuickAnthologyActivityUnbinder<>(target);
  }

  protected static class QuickAnthologyActivityUnbinder<T extends QuickAnthologyActivity> implements Unbinder {
    private T target;

    protected QuickAnthologyActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a repeated call throws here rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mBtLeft = null;
      target.mTvTitle = null;
      target.mBtRight = null;
      target.mRlTitle = null;
      target.collectList = null;
      target.tvDesc = null;
      target.tvSort = null;
    }
  }
}
