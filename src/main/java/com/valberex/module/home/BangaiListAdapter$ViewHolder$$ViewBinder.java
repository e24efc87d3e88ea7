/*
 * Fills the ten view fields of a BangaiListAdapter row holder from a row view and returns an
 * Unbinder that clears them. Each field is looked up by id as a required view and cast to its
 * declared type, so a missing id or wrong view type fails during bind, and the error carries the
 * quoted field name. The unbinder holds the holder until unbind. unbind nulls all ten fields once,
 * and a second call throws IllegalStateException.
 */
package com.valberex.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class BangaiListAdapter$ViewHolder$$ViewBinder<T extends BangaiListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and returned only after every lookup succeeds; if a lookup
    // throws, no unbinder is returned.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon_cover, "field 'iconCover'");
    // castView takes the id and description again so that a type mismatch can name the field.
    target.iconCover = finder.castView(view, R.id.icon_cover, "field 'iconCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ll_expound, "field 'llExpound'");
    target.llExpound = finder.castView(view, R.id.ll_expound, "field 'llExpound'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends BangaiListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means an earlier unbind already cleared the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list every field that bind sets, or that view stays referenced after unbind.
     */
    protected void clearFields(T target) {
      target.iconCover = null;
      target.tvTitle = null;
      target.tvFocus = null;
      target.tvComment = null;
      target.tvCreateTime = null;
      target.ivDownload = null;
      target.ivShare = null;
      target.llExpound = null;
      target.llLike = null;
      target.llComment = null;
    }
  }
}
