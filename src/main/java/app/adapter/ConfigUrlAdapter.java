/*
 * Lists ConfigUrlModel entries in a RecyclerView; each row is a BLLabelBinding whose text is the
 * model's label.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.ConfigUrlModel;

import base.BaseListAdapter;
import app.databinding.BLLabelBinding;

public class ConfigUrlAdapter extends BaseListAdapter {

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        BLLabelBinding binding = BLLabelBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindConfigUrl((BindingViewHolder) holder, position, (ConfigUrlModel) item);
    }

    /**
     * The config is dereferenced directly, so the submitted list must hold no null entries.
     */
    public void bindConfigUrl(BindingViewHolder holder, int position, ConfigUrlModel config) {
        ((BLLabelBinding) holder.binding).label.setText(config.getLabel());
    }
}
