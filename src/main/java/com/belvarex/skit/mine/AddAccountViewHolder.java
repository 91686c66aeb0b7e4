/*
 * Fills the "add account" row: it shows the given label text, and the first-row marker appears
 * only when the row is at index 0.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;

import app.databinding.ItemAddAccountBinding;

public class AddAccountViewHolder extends BaseViewHolder {

    public AddAccountViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, ItemAddAccountBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int index, Object item, MultiTypeAdapter adapter) {
        // The adapter must hand this holder a String item, because the cast fails for any other
        // type.
        bindTo(index, (String) item, adapter);
    }

    /**
     * Uses the same index-0 marker rule as the account rows, so whichever row comes first in the
     * list carries the marker.
     */
    public void bindTo(int index, final String text, MultiTypeAdapter adapter) {
        ((ItemAddAccountBinding) this.mBinding).firstItemMark.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        ((ItemAddAccountBinding) this.mBinding).labelText.setText(text);
    }

}
