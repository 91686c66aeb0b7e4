package com.belvarex.skit.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * A bottom popup whose content is a view binding: getViewBinding() inflates it into the popup's
 * container, and the subclass reaches its views through binding.
 */
public abstract class MyBottomPopupView<B extends ViewBinding> extends BottomPopupView {

    public B binding;

    public MyBottomPopupView(@NonNull Context context) {
        super(context);
    }

    public abstract B getViewBinding();

    @Override
    protected void addInnerContent() {
        binding = getViewBinding();
        bottomPopupContainer.addView(binding.getRoot());
    }
}
