/*
 * Exposes a layout's FrameLayout content container and its AppCompat Toolbar as typed fields. A
 * subclass finds both by id, and the protected constructor stores them after ViewDataBinding takes
 * the root.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEngineToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Toolbar toolbar;

  protected LayoutEngineToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.toolbar = toolbar;
  }
}
