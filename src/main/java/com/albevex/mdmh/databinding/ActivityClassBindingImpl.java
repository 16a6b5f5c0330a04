/*
 * Finds each view by id in root and passes it to ActivityClassBinding with no observed fields. The
 * argument order must match the base constructor's parameter order, or the views land in the wrong
 * fields.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class ActivityClassBindingImpl extends ActivityClassBinding {
  public ActivityClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.tabLayout),
        root.findViewById(R.id.tvFilterFinished),
        root.findViewById(R.id.tvFilterHot),
        root.findViewById(R.id.vpContent));
  }
}
