/*
 * Binds exchange products into list rows. Each row shows the product image (with a fallback image
 * while loading and on error), the name, the price followed by "积分", and the sales volume followed
 * by "人已购买". Rows are built from the ExchangeProductItemBinding layout and bound through
 * bindExchangeProduct.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ExchangeProductModel;

import app.databinding.ExchangeProductItemBinding;
import recycler.BaseItemAdapter;

public class ExchangeProductAdapter extends BaseItemAdapter<ExchangeProductModel, BindingViewHolder> {

    @Override
    public BindingViewHolder onCreateHolder(Context context, ViewGroup parent, int viewType) {
        ExchangeProductItemBinding binding = ExchangeProductItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindItem(BindingViewHolder holder, int position, ExchangeProductModel item) {
        bindExchangeProduct(holder, position, item);
    }

    /**
     * holder.binding must be an ExchangeProductItemBinding, which holds whenever the holder came
     * from onCreateHolder.
     */
    public void bindExchangeProduct(BindingViewHolder holder, int position, ExchangeProductModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.h)
                .error(R.mipmap.h)
                .into(((ExchangeProductItemBinding) holder.binding).cover);


        ((ExchangeProductItemBinding) holder.binding).name.setText(item.getName());

        ((ExchangeProductItemBinding) holder.binding).price.setText(item.getPrice() + "积分");

        ((ExchangeProductItemBinding) holder.binding).salesVolume.setText(item.getSalesVolume() + "人已购买");
    }
}
