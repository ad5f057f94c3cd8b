/*
 * Base class for adapters backing list-style views, built on a list of T and a Context that are
 * kept as given. Subclasses write only getView and can use the findView and inflateView helpers.
 * Count and item lookups treat a null list as empty instead of failing.
 */
package com.tellarix.memorandum.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {

    protected static final String TAG = BasicAdapter.class.getName();
    protected List<T> list;
    protected Context context;

    public BasicAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps in the new list object (no copy is made) and triggers a redraw; passing null shows
     * zero rows.
     */
    public void setListForAdapter(List<T> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns null when no list is set; otherwise an out-of-range position fails inside List.get.
     */
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Unchecked cast: the type the caller assigns to decides E, so a mismatched id or type fails
     * with ClassCastException at the call site.
     */
    protected <E extends View> E findView(int resid, View view) {
        return (E) view.findViewById(resid);
    }

    /**
     * Inflates with no parent, so layout_ attributes on the resource's root element are not
     * applied.
     */
    protected View inflateView(Context context, int resid) {
        return LayoutInflater.from(context).inflate(resid, null);
    }

    /**
     * The position doubles as the id, so ids shift whenever the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    protected void setImage(String url, ImageView imageView) {

    }

}
