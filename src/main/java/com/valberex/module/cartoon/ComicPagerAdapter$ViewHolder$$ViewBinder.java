/*
 * Binds the page image, progress bar and reload button of a ComicPagerAdapter row holder by
 * resource id, and returns an unbinder that nulls them again. All three are required views, so a
 * layout missing one makes binding throw, and the unbinder throws if called twice.
 */
package com.valberex.module.cartoon;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

import com.valberex.view.PageImageView;

public class ComicPagerAdapter$ViewHolder$$ViewBinder<T extends ComicPagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ComicViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pageImageView, "field 'pageImageView'");
    // castView checks the found view against PageImageView and names the field in the error when
    // the type does not match.
    target.pageImageView = (PageImageView) finder.castView(view, R.id.pageImageView, "field 'pageImageView'");
    view = finder.findRequiredView(source, R.id.pageProgressBar, "field 'pageProgressBar'");
    target.pageProgressBar = (ProgressBar) finder.castView(view, R.id.pageProgressBar, "field 'pageProgressBar'");
    view = finder.findRequiredView(source, R.id.reloadButton, "field 'reloadButton'");
    target.reloadButton = (ImageButton) finder.castView(view, R.id.reloadButton, "field 'reloadButton'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected ComicViewHolderUnbinder<T> createUnbinder(T target) {
    return new ComicViewHolderUnbinder<T>(target);
  }

  protected static class ComicViewHolderUnbinder<T extends ComicPagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ComicViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second call fails here instead of clearing an
      // already released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.pageImageView = null;
      target.pageProgressBar = null;
      target.reloadButton = null;
    }
  }
}
