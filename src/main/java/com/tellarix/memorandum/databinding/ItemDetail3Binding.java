/*
 * Binds a group row of R.layout.item_detail3: its title text and a nested RecyclerView for the
 * group's entries. bind looks up rv_wj before tv_name and throws NullPointerException naming the
 * first absent ID. On success, both fields are final and non-null.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

/**
 * Holds the views of R.layout.item_detail3: a group name and the nested list of its notes.
 */
public final class ItemDetail3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate list nested inside the row; it shows nothing until it has its own adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvWj;

    /**
     * Same ID name as tv_name in the other bindings; lookups are limited to this row's root, so
     * they do not collide.
     */
    @NonNull
    public final TextView tvName;

    private ItemDetail3Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWj,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.rvWj = rvWj;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the XML root's layout_width and layout_height are not applied to the row.
     */
    @NonNull
    public static ItemDetail3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetail3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_detail3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetail3Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Checked first, so a layout missing both views reports rv_wj.
            id = R.id.rv_wj;
            RecyclerView rvWj = rootView.findViewById(id);
            if (rvWj == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemDetail3Binding((LinearLayout) rootView, rvWj, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
