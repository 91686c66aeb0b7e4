/*
 * RecyclerView adapter for a mixed list that picks each row's holder by the item's class through
 * an ItemTypeRegistry. getItemViewType asks the registry for the type, and onCreateViewHolder has
 * the registry build the holder. It then wires the click listener and this adapter as
 * holder-change listener. bindHolder hands position, item and adapter to the holder, which can
 * read the shared items and extras through getItems and getExtra. It also implements
 * SectionIndexer over FriendModel rows, using the first character of each model's first letter as
 * its section.
 */
package com.belvarex.common.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.HolderChangeListener;
import com.belvarex.common.util.LoadListener;
import com.belvarex.skit.dao.FriendModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter implements HolderChangeListener, SectionIndexer {
    /**
     * Elements are copied into this list by setItems and addItems, so later changes to the
     * caller's list are not seen here.
     */
    public List items = new ArrayList();
    /**
     * Free-form values for holders read through getExtra; putExtra with an existing key replaces
     * the value.
     */
    public Map<String, Object> extras = new HashMap<>();
    public ItemTypeRegistry typeFactory;
    public BaseViewHolder.RefreshListener itemClickListener;
    public LoadListener loadListener;


    public MultiTypeAdapter(Context context) {
        this(new ItemTypeRegistry(context));
    }

    // 设置数据源
    public void setItems(List items) {
        // Clearing first means a null or empty argument leaves the list empty.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Object obj) {
        items.add(obj);
        // The new element is last, so with 3 items before it notifyItemInserted(3) is sent.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List items, boolean noClear) {
        // true clears before appending, giving a full reload, while false appends to what is
        // there. Either way the whole list is redrawn, even for null or empty input.
        if (noClear) {//不是分页刷新 需要清空一下数据
            this.items.clear();
        }
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getPositionForSection(int section) {
        if (!AppUtils.isEmpty(items)) {
            // Returns the index of the first FriendModel whose first letter starts with the
            // section's char, for example section 66 matches "B". Rows that are not FriendModel
            // are skipped, and no match gives -1.
            for (int i = 0; i < getItems().size(); i++) {
                Object obj = getItems().get(i);
                if (obj instanceof FriendModel) {
                    FriendModel model = (FriendModel) obj;
                    char firstLetter = model.getFirstLetter().charAt(0);
                    if (firstLetter == section) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (!AppUtils.isEmpty(items)) {
            // The section is the char code itself, so "C" gives 67; rows that are not FriendModel,
            // or an empty list, give 0.
            Object obj = getItems().get(position);
            if (obj instanceof FriendModel) {
                FriendModel model = (FriendModel) obj;
                char firstLetter = model.getFirstLetter().charAt(0);
                return firstLetter;
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // No section objects are exposed; only the two index mappings above work.
        return new Object[0];
    }

    public int getStarPosition(String firstLetter) {
        if (!AppUtils.isEmpty(items)) {
            // Finds the first FriendModel whose first letter equals the marker string and returns
            // the index just after it, or -1 when none matches.
            for (int i = 0; i < getItems().size(); i++) {
                Object obj = getItems().get(i);
                if (obj instanceof FriendModel) {
                    FriendModel model = (FriendModel) obj;
                    if ("\u2606".equals(model.getFirstLetter())) {
                        return i + 1;
                    }
                }
            }
        }
        return -1;
    }



    /**
     * The Context constructor delegates here with a new registry.
     */
    public MultiTypeAdapter(ItemTypeRegistry itemTypeFactory) {
        typeFactory = itemTypeFactory;
    }

    public void register(Class itemClass, Class holderClass) {
        typeFactory.register(itemClass, holderClass);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the registry index from getItemViewType; an item of an unregistered class
        // gets -1, and the registry's list lookup then throws.
        BaseViewHolder viewHolder = typeFactory.createHolder(viewType, parent);
        // The click listener is read when a holder is created, so setItemClickListener must run
        // before holders exist; later calls do not reach existing holders.
        attachClickListener(viewHolder);
        attachHolderListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which only returns
        // BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    public void attachHolderListener(BaseViewHolder holder) {
        if (holder != null) {
            holder.setOnHolderChangeListener(this);
        }
    }

    public void attachClickListener(BaseViewHolder holder) {
        if (holder != null) {
            holder.setItemClickListener(itemClickListener);
        }
    }

    public Object getExtra(String field) {
        return extras.get(field);
    }

    public List getItems() {
        return items;
    }

    // 删除指定位置的条目
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position); // 通知适配器删除了一个位置
        // After removing position p, the rows from p to the end shift up and are rebound so
        // position-dependent content refreshes. Removing index 1 of 5 leaves 4 items and rebinds 3
        // rows starting at 1.
        notifyItemRangeChanged(position, items.size() - position); // 重新通知某个位置的改变
    }

    public Object getItem(int position) {
        try {
            // Out-of-range positions give null instead of throwing.
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return typeFactory.getItemType(item);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder gets the adapter itself, so it can reach items, extras and the change
        // listener.
        holder.bindTo(position, item, this);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderAttached((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((BaseViewHolder) holder);
    }

    public void onHolderAttached(BaseViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    public void onHolderDetached(BaseViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    public void putExtra(String field, Object extra) {
        extras.put(field, extra);
    }

    public void setItemClickListener(BaseViewHolder.RefreshListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
