// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.adapter;

import java.util.List;

/** The view type of an item is the index of the first provider that accepts it; -1 is the default provider. */
public class ProviderManager<T> {
    final List<IViewProvider<T>> providers;
    IViewProvider<T> defaultProvider;

    public ProviderManager(List<IViewProvider<T>> providers) { this.providers = providers; }

    public void setDefaultProvider(IViewProvider<T> provider) { defaultProvider = provider; }

    public int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) if (providers.get(i).isItemViewType(item)) return i;
        return -1;
    }

    public IViewProvider<T> getProvider(int viewType) { return viewType >= 0 ? providers.get(viewType) : defaultProvider; }
}
