package com.belvarex.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvarex.common.util.HolderChangeListener;

/**
 * A MultiTypeAdapter row: its binding, its item and the click path to the page.
 */
public abstract class BaseViewHolder<M, B extends ViewBinding> extends RecyclerView.ViewHolder {

    public final B mBinding;
    public final Context mContext;
    private RefreshListener itemClickListener;
    private HolderChangeListener holderChangeListener;

    public BaseViewHolder(Context context, ViewGroup parent, B binding) {
        super(binding.getRoot());
        this.mContext = context;
        this.mBinding = binding;
        itemView.setOnClickListener(this::bindOtherListener);
    }

    public abstract void bindTo(int position, M item, MultiTypeAdapter adapter);

    /** Hands a click on this row, or on one of its views, to the page. */
    public void bindOtherListener(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getBindingAdapterPosition(), view);
        }
    }

    public void setItemClickListener(RefreshListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnHolderChangeListener(HolderChangeListener holderChangeListener) {
        this.holderChangeListener = holderChangeListener;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void startActivity(Class<?> target) {
        startActivity(target, null);
    }

    public void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(mContext, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    /** The page's item click: a click on a row, or on a view in it, with the row's position. */
    public interface RefreshListener {
        void onItemClick(int position, View view);
    }
}
