/*
 * Wraps the item_not4 layout: a LinearLayout root with two TextViews, tv_con and tv_name. Both
 * inflate overloads end in bind, which looks the two views up in that order and either builds the
 * binding or throws naming the missing ID.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ItemNot4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCon;

    @NonNull
    public final TextView tvName;

    private ItemNot4Binding(@NonNull LinearLayout rootView, @NonNull TextView tvCon,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvCon = tvCon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNot4Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment the returned root stands alone; the caller decides
        // where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNot4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment relies on the addView call below rather than the inflater, so attachToParent
        // true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_not4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNot4Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // If tv_con is absent the break fires before tv_name is searched, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.tv_con;
            TextView tvCon = rootView.findViewById(id);
            if (tvCon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed; a layout with
            // another root type throws ClassCastException here.
            return new ItemNot4Binding((LinearLayout) rootView, tvCon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
