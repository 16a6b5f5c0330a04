/*
 * Finds each of the ten TextViews by id under the given root and passes them to the base
 * constructor with a local field count of zero, so no observable fields are tracked.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {
  public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The lookups follow the base constructor's parameter order, and that order is what ties each
    // id to its field.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.tvContent1),
        root.findViewById(R.id.tvContent2),
        root.findViewById(R.id.tvDate),
        root.findViewById(R.id.tvHuaxu1),
        root.findViewById(R.id.tvHuaxu2),
        root.findViewById(R.id.tvHuaxu3),
        root.findViewById(R.id.tvHuaxu4),
        root.findViewById(R.id.tvQuote),
        root.findViewById(R.id.tvReadsTest),
        root.findViewById(R.id.tvTitle));
  }
}
