package com.belvarex.common.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the binding whose root becomes itemView, so child views are reached through it.
 */
public class BindingViewHolder
        extends RecyclerView.ViewHolder {

    public ViewBinding binding;

    // 构造函数，传入 ViewBinding 对象
    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot()); // 调用父类构造函数传入 binding 的根视图
        this.binding = binding; // 初始化 binding 对象
    }
}
