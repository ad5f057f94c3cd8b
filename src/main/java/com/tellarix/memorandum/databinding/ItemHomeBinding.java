/*
 * Binds a row of R.layout.item_home to five typed views, one icon and four texts, for an adapter
 * to fill. Inside a list, use the three-argument inflate with the list as parent and
 * attachToParent false. bind then checks all five IDs in order and throws NullPointerException
 * naming the first one missing. All fields are public and final and are set once in the private
 * constructor.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

/**
 * Holds the views of R.layout.item_home, a folder row: selection icon (iv), name, note count,
 * the more button (tvAll) and the chosen mark (tvAll1). All five are non-null after bind.
 */
public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only ImageView; the other four are TextViews, and bind casts each lookup to these types.
     */
    @NonNull
    public final ImageView iv;

    /**
     * tv_all and tv_all1 are two separate IDs, and each field holds the view carrying exactly its
     * own ID.
     */
    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAll1;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    /**
     * Private, so only bind builds instances, after all five lookups have succeeded.
     */
    private ItemHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tvAll, @NonNull TextView tvAll1, @NonNull TextView tvName,
            @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvAll = tvAll;
        this.tvAll1 = tvAll1;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For use with no container; nothing is attached, and the XML root's layout params are not
     * applied.
     */
    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The lookup order below decides which ID is reported when more than one view is
            // absent. Reordering changes the error text, not the result.
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            // For example, a layout with iv and tv_all but without tv_all1 throws with a name
            // ending in id/tv_all1, and tv_name and tv_num are never looked up.
            id = R.id.tv_all1;
            TextView tvAll1 = rootView.findViewById(id);
            if (tvAll1 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemHomeBinding((LinearLayout) rootView, iv, tvAll, tvAll1, tvName, tvNum);
        }
        // id holds the value from the last assignment before the break, which is the ID of the
        // lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
