/*
 * Binds the twelve child views of a comment row into the fields of an
 * ExpoundDetailAdapter.CMViewHolder, and later releases them. ButterKnife.bind in the CMViewHolder
 * constructor reaches bind, which looks up each view by resource id in the item view and assigns
 * it to the matching field. bind returns a CMViewHolderUnbinder that holds the same target, and
 * its unbind nulls those fields again. Calls go bind first, then unbind at most once.
 */
package com.valberex.module.expound;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.com.xuanjiezhimen.R;

public class ExpoundDetailAdapter$CMViewHolder$$ViewBinder<T extends ExpoundDetailAdapter.CMViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ExpoundDetailAdapter$CMViewHolder$$ViewBinder.CMViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout has no view with this id, and the quoted field
    // description appears in the error message. A missing id therefore fails at bind time instead
    // of leaving a null field. castView then casts the view to the field's declared type.
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvFocus = finder.castView((View) finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'"), R.id.tv_focus, "field 'tvFocus'");
    target.tvComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.ivDelete = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
    target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.llItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
    target.tvBonus = finder.castView((View) finder.findRequiredView(source, R.id.tv_bonus, "field 'tvBonus'"), R.id.tv_bonus, "field 'tvBonus'");
    target.tvSpecial = finder.castView((View) finder.findRequiredView(source, R.id.tv_special_name, "field 'tvSpecial'"), R.id.tv_special_name, "field 'tvSpecial'");
    target.tvBuild = finder.castView((View) finder.findRequiredView(source, R.id.tv_build, "field 'tvBuild'"), R.id.tv_build, "field 'tvBuild'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass may return an unbinder whose clearFields also resets extra
   * fields. The unbinder captures the target before any field is assigned.
   */
  protected ExpoundDetailAdapter$CMViewHolder$$ViewBinder.CMViewHolderUnbinder<T> createUnbinder(T target) {
    return new ExpoundDetailAdapter$CMViewHolder$$ViewBinder.CMViewHolderUnbinder<>(target);
  }

  protected static class CMViewHolderUnbinder<T extends ExpoundDetailAdapter.CMViewHolder> implements Unbinder {
    private T target;

    protected CMViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws rather
      // than doing nothing. The target is dropped only after clearFields, so the fields are reset
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind set, dropping the holder's references to the row's views. Any
     * field added to bind must be added here too.
     */
    protected void clearFields(T target) {
      target.ivIcon = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvFocus = null;
      target.tvComment = null;
      target.tvContent = null;
      target.ivDelete = null;
      target.tvDelete = null;
      target.llItem = null;
      target.tvBonus = null;
      target.tvSpecial = null;
      target.tvBuild = null;
    }
  }
}
