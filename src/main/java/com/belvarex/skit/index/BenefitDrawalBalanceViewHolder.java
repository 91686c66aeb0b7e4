/*
 * Shows one hbjSubBenefitDayModel as a day label in a StatsBinding row; for example, a day value
 * of 3 becomes 第3天. The untyped bindTo casts the item and hands it to the typed overload.
 */
package com.belvarex.skit.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.hbjSubBenefitDayModel;

import app.databinding.StatsBinding;

public class BenefitDrawalBalanceViewHolder extends BaseViewHolder {

    public BenefitDrawalBalanceViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
        super(context, parent, StatsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, @NonNull Object item, @NonNull MultiTypeAdapter adapter) {
        // Passing any item that is not an hbjSubBenefitDayModel throws ClassCastException.
        bindTo(position, ((hbjSubBenefitDayModel) item), adapter);
    }

    public void bindTo(int position, @NonNull hbjSubBenefitDayModel model, @NonNull MultiTypeAdapter adapter) {

        ((StatsBinding) mBinding).labelText.setText("第" + model.getday() + "天");
    }
}
