/*
 * Holds one list row: it inflates the row layout once, stores itself as the root view's tag so a
 * recycled convertView can return it, and caches child views found by resource name. Adapters get
 * holders through obtain, which either builds a new one or reuses the tagged one with an updated
 * position.
 */
package com.talvavia.sdk.witgame.common.ui.adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;

public class ViewHolder {

    private int position;
    protected ResourceLookup resources;
    private View rootView;
    private Context context;

    /**
     * At most 50 child views are kept; an evicted one is found again through findViewById on its
     * next lookup.
     */
    private final LruCache<String, View> views;

    private ViewHolder(Context context, ViewGroup parent, int resource, int pos) {
        if (context == null) throw new NullPointerException("context is null");
        this.context = context.getApplicationContext();
        this.resources = new ResourceLookup(context);
        this.position = pos;
        this.views = new LruCache<>(50);
        // attachToRoot is false, so parent only supplies layout params; the list adds the row
        // itself.
        this.rootView = LayoutInflater.from(this.context).inflate(resource, parent, false);
        // obtain reads this tag back when the row is recycled.
        this.rootView.setTag(this);
    }

    /**
     * 获取 ViewHolder，降低内存消耗，复用
     * 根据 convertView 判断是否缓存，
     * 存在则直接获取 ViewHolder 更新position，子类自行更新
     * 不存在则新建传入parent
     *
     * @param context     context
     * @param convertView view
     * @param parent      parent
     * @param resource    资源文件
     * @param pos         position
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int resource, int pos) {
        // A non-null convertView must be a root view made by this class, because its tag is cast
        // back to ViewHolder.
        if (convertView == null) {
            return new ViewHolder(context, parent, resource, pos);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // On reuse only the position changes; the resource and parent arguments are not used.
            holder.position = pos;
            return holder;
        }
    }

    /**
     * 获取 View
     *
     * @param resName 资源名称
     */
    public <T extends View> T findView(String resName) {
        // The cast is unchecked, so the caller's T must match the view's real type.
        T view = (T) this.views.get(resName);
        if (view == null) {
            view = (T) this.rootView.findViewById(this.resolveId(resName));
            // Misses are not cached, so a name with no matching view is looked up again on every
            // call.
            if (view != null) {
                this.views.put(resName, view);
            }
        }
        return view;
    }


    //------------------------------------------ View ------------------------------------------------

    public View getRootView() {
        return this.rootView;
    }

    //------------------------------------- getter and setter ----------------------------------------

    public int getPosition() {
        return position;
    }

    public Context getContext() {
        return this.context;
    }

    //---------------------------------------- 获取资源 -----------------------------------------------

    public int resolveId(String name) {
        return this.resources.getResourceId(name);
    }

}
