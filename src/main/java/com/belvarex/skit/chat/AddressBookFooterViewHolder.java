/*
 * Footer row that shows the friend-count String, such as "12位好友", after the friend rows; the
 * generic bindTo casts the item and passes it to the typed one.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.LinearLabelBinding;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;

public class AddressBookFooterViewHolder extends BaseViewHolder {

    @Override
    public void bindTo(int id, Object item, MultiTypeAdapter adapter) {
        bindTo(id, (String) item, adapter);
    }

    public void bindTo(int id, String count, MultiTypeAdapter adapter) {
        ((LinearLabelBinding) mBinding).label.setText(count);
    }

    /**
     * Inflates the label layout for parent without attaching it.
     */
    public AddressBookFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, LinearLabelBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
