/*
 * Holds typed references to ten TextViews of a layout, so callers reach them as fields instead of
 * looking each one up by id. A subclass finds the views under the root and passes them to the
 * protected constructor, and ViewDataBinding keeps the root and the binding component.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHuaxu1;

  @NonNull
  public final TextView tvHuaxu2;

  @NonNull
  public final TextView tvHuaxu3;

  @NonNull
  public final TextView tvHuaxu4;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvReadsTest;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are positional and all of them are TextViews, so a subclass that passed two in
   * the wrong order would compile but bind the wrong view to each field.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent1,
      TextView tvContent2,
      TextView tvDate,
      TextView tvHuaxu1,
      TextView tvHuaxu2,
      TextView tvHuaxu3,
      TextView tvHuaxu4,
      TextView tvQuote,
      TextView tvReadsTest,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvDate = tvDate;
    this.tvHuaxu1 = tvHuaxu1;
    this.tvHuaxu2 = tvHuaxu2;
    this.tvHuaxu3 = tvHuaxu3;
    this.tvHuaxu4 = tvHuaxu4;
    this.tvQuote = tvQuote;
    this.tvReadsTest = tvReadsTest;
    this.tvTitle = tvTitle;
  }
}
