/*
 * Binds the catalog screen's views into CatalogActivity's fields by resource id, wires the sort
 * label's click to the activity's onClick, and returns an unbinder that undoes both. Each lookup
 * uses findRequiredView, so a layout lacking any of these ids fails binding at the first missing
 * one. The unbinder keeps the sort view so its listener can be removed later, and it works once: a
 * second unbind throws.
 */
package com.valberex.module.cartoon;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;

public class CatalogActivity$$ViewBinder<T extends CatalogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CatalogActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field in the error raised when the id is absent or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.bt_left, "field 'mBtLeft'");
    target.mBtLeft = (ImageButton) finder.castView(view, R.id.bt_left, "field 'mBtLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = (TextView) finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    view = finder.findRequiredView(source, R.id.tv_anthology, "field 'mTvAnthology'");
    target.mTvAnthology = (TextView) finder.castView(view, R.id.tv_anthology, "field 'mTvAnthology'");
    // This description names the click method as well, because the one lookup serves both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = (TextView) finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    // Kept on the unbinder because mTvSort is nulled on unbind, while the listener still has to be
    // detached from the view itself.
    unbinder.sortView = view;
    // A debouncing listener ignores further clicks until the current one has been dispatched, so a
    // quick double tap toggles the sort order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_toolsbar, "field 'mFgToolsbar'");
    target.mFgToolsbar = (RelativeLayout) finder.castView(view, R.id.fg_toolsbar, "field 'mFgToolsbar'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = (EndLessRecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.ll_expound_detail, "field 'mLlExpoundDetail'");
    target.mLlExpoundDetail = (LinearLayout) finder.castView(view, R.id.ll_expound_detail, "field 'mLlExpoundDetail'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears extra fields.
   */
  protected CatalogActivityUnbinder<T> createUnbinder(T target) {
    return new CatalogActivityUnbinder<T>(target);
  }

  protected static class CatalogActivityUnbinder<T extends CatalogActivity> implements Unbinder {
    private T target;

    View sortView;

    protected CatalogActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means clearViews has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mBtLeft = null;
      target.mTvTitle = null;
      target.mRlTitle = null;
      target.mTvDesc = null;
      target.mTvDownload = null;
      target.mTvAnthology = null;
      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // the activity.
      sortView.setOnClickListener(null);
      target.mTvSort = null;
      target.mFgToolsbar = null;
      target.mRecycleView = null;
      target.mLlExpoundDetail = null;
    }
  }
}
