/*
 * Binds the seven views of the pop view from a source and returns an unbinder that clears them.
 * bind finds each required view by id and stores it on the target, casting to the field's type for
 * every field except the root. PopViewUnbinder keeps the target until unbind nulls the same seven
 * fields and then drops the target, so each unbinder works once.
 */
package com.valberex.module.bangai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class BangaiPopView$$ViewBinder<T extends BangaiPopView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PopViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
    target.rlCancel = finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.common_root, "field 'mRoot'");
    // mRoot is declared as a plain View, so the found view is stored without a cast.
    target.mRoot = view;
    view = finder.findRequiredView(source, R.id.popu_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.popu_layout, "field 'mItemLayout'");
    return unbinder;
  }

  protected PopViewUnbinder<T> createUnbinder(T target) {
    return new PopViewUnbinder<>(target);
  }

  protected static class PopViewUnbinder<T extends BangaiPopView> implements Unbinder {
    private T view;

    protected PopViewUnbinder(T view) {
      this.view = view;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat unbind throws.
      if (view == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(view);
      view = null;
    }

    /**
     * This list must match the fields set in bind; a field left out here would keep its view
     * referenced after unbinding.
     */
    protected void clearFields(T target) {
      target.tvDesc = null;
      target.tvTitle = null;
      target.tvSort = null;
      target.rlCancel = null;
      target.recycleView = null;
      target.mRoot = null;
      target.mItemLayout = null;
    }
  }
}
