/*
 * Spaces the cells of a grid evenly and paints those gaps. getItemOffsets splits the pixel spacing
 * across each row so all cells keep one width, and onDraw fills strips beside each visible child;
 * the column count is read from the layout manager on every call.
 */
package app.chat.rong;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.util.DensityUtil;

/**
 * Even gaps (spacing in dp) between the cells of a grid, filled with the given colour.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingItemDecoration(Context context, int spacingDp, int colorRes) {
        this.spacing = DensityUtil.dp2px(context, spacingDp);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column, so a plain list gets only the
        // top gaps.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, keeps zero offsets.
        if (position < 0) return;
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Columns come from position alone, treating each item as one span. With spacing 30 and 3
        // columns, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0: each inner gap sums
        // to 30 and the outer edges stay 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) outRect.top = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - spacing, child.getTop() - spacing, child.getRight() + spacing, child.getTop(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom(), paint);
        }
    }
}
