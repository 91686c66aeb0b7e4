/*
 * Maps item classes to view-holder classes for MultiTypeAdapter and builds holders by reflection.
 * The index at which an item class was registered is its view type. getItemType looks the item's
 * exact class up in the list, and createHolder turns that index back into a class, then into a
 * holder through its (Context, ViewGroup) constructor.
 */
package com.belvarex.common.base;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemTypeRegistry {
    /**
     * Registering A then B gives A view type 0 and B view type 1; registering A again appends a
     * second entry, but indexOf still returns 0.
     */
    public List<Class> itemClasses = new ArrayList<>();
    public Map<Class, Class> holderClassMap = new HashMap<>();
    public Context context;

    public ItemTypeRegistry(Context context) {
        this.context = context;
    }

    public void register(Class itemClass, Class holderClass) {
        itemClasses.add(itemClass);
        holderClassMap.put(itemClass, holderClass);
    }

    public BaseViewHolder createHolder(int viewType, ViewGroup parent) {
        Class itemClass = itemClasses.get(viewType);
        Class holderClass = holderClassMap.get(itemClass);
        try {
            // The holder class must declare a constructor taking exactly (Context, ViewGroup); a
            // missing one, or one that throws, ends as a RuntimeException.
            Constructor constructor = holderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
            return (BaseViewHolder) constructor.newInstance(context, parent);
        } catch (Throwable e) {
            // Reflective constructor failures arrive wrapped, so the message uses the inner cause
            // when there is one.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new RuntimeException("Unable to create ViewHolder for " + itemClass + "." + cause.getMessage(), e);
        }
    }

    /**
     * 根据条目的Class类型找到其index，作为条目的viewType
     */
    public int getItemType(Object item) {
        // Only the exact runtime class matches, so a subclass of a registered class, or an
        // unregistered class, gives -1.
        return itemClasses.indexOf(item.getClass());
    }
}
