/*
 * Binding for a layout with no views in the binding and no observed fields, so only the root and a
 * local field count of 0 are passed.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityContactBindingImpl extends ViewDataBinding {
  public ActivityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }
}
