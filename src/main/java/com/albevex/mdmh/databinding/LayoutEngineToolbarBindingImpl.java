/*
 * Looks up flContent and then toolbar under the root, matching the base constructor's parameter
 * order, and passes zero as the observable field count.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class LayoutEngineToolbarBindingImpl extends LayoutEngineToolbarBinding {
  public LayoutEngineToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.flContent),
        root.findViewById(R.id.toolbar));
  }
}
