/*
 * Finds the seven views by id in root and passes them with no observed fields. The order must
 * follow the base constructor exactly, because the four tab texts are all TextViews.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.findTabLayout),
        root.findViewById(R.id.llFind),
        root.findViewById(R.id.tvTabFind),
        root.findViewById(R.id.tvTabHome),
        root.findViewById(R.id.tvTabType),
        root.findViewById(R.id.tvTabZixun),
        root.findViewById(R.id.vpFind));
  }
}
