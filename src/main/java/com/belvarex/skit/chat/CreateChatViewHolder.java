/*
 * Binds the fixed "创建新的聊天" row: it sets the first text, shows the second one and hands taps on the
 * first text to bindOtherListener from BaseViewHolder. The string data item is not used for
 * display.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.TwoTextItemBinding;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;

public class CreateChatViewHolder extends BaseViewHolder {

    public CreateChatViewHolder(Context context, ViewGroup parent) {
        super(context,parent,TwoTextItemBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    public void bindTo(int pos,String data,MultiTypeAdapter adapter){
        ((TwoTextItemBinding) mBinding).firstText.setText("创建新的聊天");
        ((TwoTextItemBinding) mBinding).secondText.setVisibility(View.VISIBLE);
        ((TwoTextItemBinding) mBinding).firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tapped view to the listener that the base holder keeps.
                bindOtherListener(view);
            }
        });
    }

    @Override
    public void bindTo(int position,Object data, MultiTypeAdapter adapter) {
        // The adapter's item for this row must be a String, or the cast throws.
        bindTo(position,(String) data, adapter);
    }
}
