/*
 * Shows benefit tasks as RecyclerView rows. onBindViewHolder casts each item to
 * BenefitJinDouModel, and bindBenefitJinDou copies its task value, reward value and name into a
 * ConstraintPanelBinding row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.BenefitJinDouModel;

import base.BaseListAdapter;
import app.databinding.ConstraintPanelBinding;

public class BenefitJinDouAdapter extends BaseListAdapter {


    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ConstraintPanelBinding binding = ConstraintPanelBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindBenefitJinDou((BindingViewHolder) holder, position, (BenefitJinDouModel) item);
    }

    public void bindBenefitJinDou(BindingViewHolder holder, int position, BenefitJinDouModel item) {

        // A null item leaves the row untouched, so a recycled holder keeps the texts it showed
        // before. Every non-null item gets the same fixed background drawable.
        if (item != null) {
            ((ConstraintPanelBinding) holder.binding).tvDesc.setText(item.gettaskValue());
            ((ConstraintPanelBinding) holder.binding).tvImgLabel.setText(item.getrewardValue());
            ((ConstraintPanelBinding) holder.binding).dimView.setBackgroundResource(R.drawable.a);
            ((ConstraintPanelBinding) holder.binding).tvWorkLabel.setText(item.geteatName());
        }
    }
}
