/*
 * Binds the header row's web view, progress bar, comment label and empty-state view into an
 * ExpoundDetailAdapter.HeadHolder; ButterKnife.bind in the HeadHolder constructor reaches this
 * binder. Each lookup is required and typed by castView, so a layout lacking one of these ids
 * fails while the holder is being constructed. The returned HeadHolderUnbinder nulls the same four
 * fields on unbind and throws if unbind is called again.
 */
package com.valberex.module.expound;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class ExpoundDetailAdapter$HeadHolder$$ViewBinder<T extends ExpoundDetailAdapter.HeadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ExpoundDetailAdapter$HeadHolder$$ViewBinder.HeadHolderUnbinder<T> unbinder = createUnbinder(target);
    target.mWebview = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
    target.mTvAllComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_comment, "field 'mTvAllComment'"), R.id.tv_all_comment, "field 'mTvAllComment'");
    target.mLlEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'");
    return unbinder;
  }

  protected ExpoundDetailAdapter$HeadHolder$$ViewBinder.HeadHolderUnbinder<T> createUnbinder(T target) {
    return new ExpoundDetailAdapter$HeadHolder$$ViewBinder.HeadHolderUnbinder<>(target);
  }

  protected static class HeadHolderUnbinder<T extends ExpoundDetailAdapter.HeadHolder> implements Unbinder {
    private T target;

    protected HeadHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so releasing twice throws instead of passing
      // unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mWebview = null;
      target.mProgressBar = null;
      target.mTvAllComment = null;
      target.mLlEmpty = null;
    }
  }
}
