/*
 * Shows a section title row: the String the search activity adds before each result bean becomes
 * the text of a single TextView.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;

import app.databinding.SingleTextBinding;

public class SearchTitleViewHolder extends BaseViewHolder {

    public SearchTitleViewHolder(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        super(context, viewGroup, SingleTextBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, Object listBean, MultiTypeAdapter adapter) {
        // The cast holds because the activity registers this holder only for String items.
        bindTo(position, (String) listBean, adapter);
    }

    public void bindTo(int position, String listBean, MultiTypeAdapter adapter) {
        ((SingleTextBinding) mBinding).titleText.setText(listBean);
    }
}
