/*
 * Base list adapter that resolves its row layout by resource name once and reuses row views
 * through ViewHolder. getView obtains or creates a holder, calls setupHolder only for newly
 * created rows, then calls the subclass's convert with the item at that position.
 */
package com.talvavia.sdk.witgame.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;

import java.util.List;

public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    protected ResourceLookup resources;
    protected Context context;
    protected final int layoutId;
    protected List<T> items;

    public ViewHolderAdapter(Context ctx, List<T> items, String layoutName) {
        if(ctx == null) throw new NullPointerException("context is null");
        this.context = ctx.getApplicationContext();
        this.items = items;
        this.resources = new ResourceLookup(ctx);
        // The layout id is fixed here; every row made later uses it.
        this.layoutId = this.resources.getResourceId(layoutName);
    }

    protected void showToast(String message) {
        ToastUtils.showToast(this.context, message);
    }

    protected void showToastByName(String name) {
        // The name is resolved through ResourceLookup, and the string with that id is then shown.
        showToastById(this.resolveId(name));
    }

    protected void showToastById(int resId) {
        showToast(this.context.getString(resId));
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int pos) {
        // Positions outside the list give null, e.g. size 3 and pos 3 gives null, so convert can
        // receive null.
        if(pos < 0 || items == null || pos > (items.size() - 1)) {
            return null;
        }
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position is the id, so ids follow positions and change when the list changes.
        return pos;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // Decided before obtainHolder, since rowView is replaced by the holder's root view.
        boolean create = (rowView == null);

        ViewHolder holder = obtainHolder(position, rowView, parent);
        rowView = holder.getRootView();

        if(create) {
            // Runs once per new holder; recycled rows skip it.
            setupHolder(holder);
        }

        this.convert(holder, getItem(position));
        return rowView;
    }


    //-------------------------------------------- ViewHolder --------------------------------------------------------

    protected void setupHolder(ViewHolder holder) {
        //init holder
    }

    /**
     * Called for every row, new or recycled, so it has to set every view state the row shows.
     */
    public abstract void convert(ViewHolder holder, T item);


    //------------------------------------------ ViewHolder管理 --------------------------------------------------------

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(this.context, convertView, parent, this.layoutId, position);
    }


    //----------------------------------------------- 获取资源 ----------------------------------------------------------

    public int resolveId(String name) {
        return this.resources.getResourceId(name);
    }
}
