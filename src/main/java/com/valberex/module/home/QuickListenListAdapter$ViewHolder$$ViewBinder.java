/*
 * Binds each view of a list row's holder, by its layout id, into that holder's fields, and returns
 * an unbinder that later nulls the same fields. bind looks up every view with findRequiredView, so
 * a row layout that lacks one of these ids fails at bind time instead of leaving a null field.
 * Each view is then cast to the type its field declares. The unbinder keeps the holder until
 * unbind runs once, and a second call throws.
 */
package com.valberex.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class QuickListenListAdapter$ViewHolder$$ViewBinder<T extends QuickListenListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any view is looked up and captures target; because
    // createUnbinder is protected, a subclass can override it to return its own unbinder type.
    QuickListenListAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument only describes the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
    target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.line_room, "field 'lineRoom'");
    // lineRoom is declared as a plain View, so no cast is needed.
    target.lineRoom = view;
    return unbinder;
  }

  protected QuickListenListAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
    return new QuickListenListAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends QuickListenListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call sets target to null, so any later call finds it null and throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target both marks this unbinder as used and drops its reference to the holder.
      target = null;
    }

    /**
     * These are the same nine fields that bind sets, so any field added to bind must also be
     * cleared here.
     */
    protected void unbindViews(T target) {
      target.icon = null;
      target.ivPlay = null;
      target.tvTitle = null;
      target.tvNum = null;
      target.tvLength = null;
      target.tvSize = null;
      target.tvDownload = null;
      target.progressBar = null;
      target.lineRoom = null;
    }
  }
}
