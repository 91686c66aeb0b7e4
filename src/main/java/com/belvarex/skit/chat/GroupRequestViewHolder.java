/*
 * Binds one join-request row: the avatar, an HTML sentence describing the request, the approve
 * label "同意", and the divider state for the row's position. Taps on the avatar and on the approve
 * label go through bindOtherListener for the hosting screen to handle.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.JoinGroupModel;

import java.util.Locale;

import app.databinding.CardBinding2;

public class GroupRequestViewHolder extends BaseViewHolder {


    /**
     * Items reach this holder only through the JoinGroupModel registration, so the cast holds.
     */
    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position,(JoinGroupModel) item, adapter);

    }

    /**
     * With no initiating nickname, the row reads as a self-request, for example nick "Li" and
     * group "G" give "Li请求加入“G”". Otherwise it reads as an invitation, "A邀请Li加入“G”". Html.fromHtml
     * then applies the font tags.
     */
    public void bindTo(int position, JoinGroupModel model, MultiTypeAdapter adapter) {

        Glide.with(mContext).load(model.getAvatar())
                .placeholder(R.mipmap.V)
                .error(R.mipmap.V)
                .into(((CardBinding2) mBinding).imageView);
        // names are coloured only in the formatted prefix, before the quoted name is appended, so the
        // quoted name is never coloured.
        String buildString = TextUtils
                .isEmpty(model.getInitiativeNickName()) ?
                String.format(Locale.getDefault(), "%s请求加入", "<font color= \"#0a2c8b\">" + model.getNick() + "</font>") +
                String.format(Locale.getDefault(), "“%s”", model.getName()) :
                String.format(Locale.getDefault(), "%s邀请%s加入", "<font color= \"#0a2c8b\">" + model.getInitiativeNickName() + "</font>",
                        "<font color= \"#0a2c8b\">" + model.getNick() + "</font>") +
                        String.format(Locale.getDefault(), "“%s”", model.getName()) ;

        ((CardBinding2) mBinding).textView.setText(Html.fromHtml(buildString, Html.FROM_HTML_MODE_LEGACY));
        ((CardBinding2) mBinding).styledText.setText("同意");

        // The last row shows secondView and hides firstView, keeping its space with INVISIBLE;
        // every other row does the reverse. Both branches set both views because holders are
        // reused for different positions.
        if (position == adapter.getItemCount() - 1) {
            ((CardBinding2) mBinding).secondView.setVisibility(View.VISIBLE);
            ((CardBinding2) mBinding).firstView.setVisibility(View.INVISIBLE);
        }else{
            ((CardBinding2) mBinding).secondView.setVisibility(View.GONE);
            ((CardBinding2) mBinding).firstView.setVisibility(View.VISIBLE);
        }

        // 绑定点击事件
        ((CardBinding2) mBinding).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });

        ((CardBinding2) mBinding).styledText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }




    /**
     * Inflates CardBinding2 without attaching it to the parent; the RecyclerView attaches the row
     * itself.
     */
    public GroupRequestViewHolder(Context context, ViewGroup parent) {
        super(context, parent, CardBinding2.inflate(LayoutInflater.from(context), parent, false));
    }



}
