/*
 * Wires the views of an AnthologyActivity to its fields and later releases them. bind looks up
 * seven views by resource id in the given source, casts each one to its field's type and stores it
 * on the target. It then returns an unbinder that keeps the same target. Calling unbind on that
 * unbinder sets those seven fields back to null and drops its own reference, so bind has to come
 * first and unbind can run only once.
 */
package com.valberex.module.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class AnthologyActivity$$ViewBinder<T extends AnthologyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AnthologyActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: an id that is absent from the source stops binding with an
    // error naming the quoted field.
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
   * Protected so that a subclass can return its own unbinder and still reuse bind.
   */
  protected AnthologyActivityUnbinder<T> createUnbinder(T target) {
    return new AnthologyActivityUnbinder<>(target);
  }

  protected static class AnthologyActivityUnbinder<T extends AnthologyActivity> implements Unbinder {
    private T target;

    protected AnthologyActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call lands here and throws instead of clearing
      // twice.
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
