/*
 * Fills a list or grid with one cell per drama, each showing a cover loaded through Glide, a play
 * count, an episode status, the title and the first label. getView is the only binding path: it
 * reuses convertView when the framework offers one, looks up the child views again on each call,
 * and then writes every view from the model at that position. Each optional view is set to VISIBLE
 * or GONE on both branches, so a recycled cell never keeps the state of the drama it showed
 * before.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.LabelListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class AuthorDramaAdapter3 extends BaseAdapter {

    /**
     * Raw list whose elements getView casts to AuthorDramaModel; a null list reads as zero items
     * in getCount.
     */
    public List authorDramas;
    public Context context;

    public AuthorDramaAdapter3(Context context, List authorDramas) {
        this.authorDramas = authorDramas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return authorDramas == null ? 0 : authorDramas.size();
    }

    @Override
    public Object getItem(int position) {
        return authorDramas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.i1, parent, false);
        }
        RoundedImageView authorDramaCoverView = convertView.findViewById(R.id.I0);
        TextView playTip = convertView.findViewById(R.id.z7);
        TextView episodeTip = convertView.findViewById(R.id.b6);
        TextView labelView = convertView.findViewById(R.id.X5);
        TextView nameView = convertView.findViewById(R.id.Y5);

        AuthorDramaModel authorDramaModel = (AuthorDramaModel) authorDramas.get(position);
        Glide.with(context)
                .load(authorDramaModel.getFrontCover())
                .placeholder(R.mipmap.g)
                .error(R.mipmap.g)
                .into(authorDramaCoverView);
        // Counts above 10000 are shown in units of 10000 with one decimal place rounded down and
        // trailing zeros stripped, e.g. 123456 gives 12.3万 and 120000 gives 12.0, then 12万;
        // exactly 10000 falls to the else branch and prints as 10000.
        if (authorDramaModel.getPlayQuantity() > 10000) {
            BigDecimal bigDecimal = new BigDecimal(authorDramaModel.getPlayQuantity());
            String playQ = bigDecimal
                    .divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN)
                    .stripTrailingZeros()
                    .toPlainString() + "万";
            playTip.setText(playQ);
        } else {
            playTip.setText(String.valueOf(authorDramaModel.getPlayQuantity()));
        }
        // The episode tip shows only when both numbers are positive; a latest episode at or past
        // the total reads as complete (80 of 80 gives "80集全"), otherwise the latest number is
        // shown (45 of 80 gives "更新至 45 集").
        if (authorDramaModel.getTotalEpisodes() > 0 && authorDramaModel.getLatest() > 0) {
            episodeTip.setVisibility(View.VISIBLE);
            if (authorDramaModel.getLatest() >= authorDramaModel.getTotalEpisodes()) {
                episodeTip.setText(String.format(Locale.getDefault(), "%s集全", String.valueOf(authorDramaModel.getTotalEpisodes())));
            } else {
                episodeTip.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(authorDramaModel.getLatest())));
            }
        } else {
            episodeTip.setVisibility(View.GONE);
        }
        nameView.setText(authorDramaModel.getName());

        if (!AppUtils.isEmpty(authorDramaModel.getLabelList())) {
            labelView.setVisibility(View.VISIBLE);
            // Only the first label is drawn; its color string goes to Color.parseColor, which
            // throws IllegalArgumentException if the string is not a parseable color.
            LabelListModel labelListModel = (LabelListModel) authorDramaModel.getLabelList().get(0);

            Drawable mDrawable1 = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp(context, 6))
                    .setSolidColor(Color.parseColor(labelListModel.getColor()))
                    .build();
            labelView.setBackground(mDrawable1);
            labelView.setText(labelListModel.getLabelName());

        } else {
            labelView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
