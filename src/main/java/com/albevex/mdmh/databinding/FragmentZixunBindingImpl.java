/*
 * Binds a root by looking up its rvList RecyclerView by id and passing it to the base constructor,
 * with zero observable fields to track.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class FragmentZixunBindingImpl extends FragmentZixunBinding {
  public FragmentZixunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.rvList));
  }
}
