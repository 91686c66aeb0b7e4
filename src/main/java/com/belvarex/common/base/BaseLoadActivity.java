package com.belvarex.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.skit.R;

/**
 * A screen with a refreshable, paged list under its own content: the list, its refresh layout
 * and its empty view are added below the content binding's views when its layout has none.
 */
public abstract class BaseLoadActivity<T extends ViewBinding> extends BaseLoadOtherActivity<T> {

    public abstract T createContentBinding(LayoutInflater inflater);

    @Override
    public T inflateBinding(LayoutInflater inflater) {
        T content = createContentBinding(inflater);
        ViewGroup root = (ViewGroup) content.getRoot();
        if (root.findViewById(R.id.Q3) == null) {
            View list = inflater.inflate(R.layout.content_list, root, false);
            if (root instanceof LinearLayout) {
                // the list takes the height the content's own views leave
                list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            root.addView(list);
        }
        return content;
    }

    public void setPageConfig(AdapterBuilder builder) {
        applyConfig(builder);
    }

    /** Ends the refresh and the load-more; noMoreData shows the end of the list. */
    public void completeRefresh(boolean noMoreData) {
        finishRefresh();
        finishLoadMore();
        refreshLayout.setNoMoreData(noMoreData);
    }

    public void showDefaultEmpty() {
        showEmptyView();
    }
}
