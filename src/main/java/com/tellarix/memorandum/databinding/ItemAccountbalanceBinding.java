/*
 * Binds one row of R.layout.item_accountbalance to three TextViews so that a list adapter can fill
 * them without lookups. For rows in a RecyclerView, call the three-argument inflate with the list
 * as parent and attachToParent false, because the list attaches rows itself. bind checks tv_name,
 * tv_p_price and tv_time in that order and throws on the first one that is absent.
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

/**
 * Holds the views of R.layout.item_accountbalance, one balance record: what (tvName), when
 * (tvTime) and the amount (tvPPrice, from the id tv_p_price).
 */
public final class ItemAccountbalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPPrice;

    @NonNull
    public final TextView tvTime;

    private ItemAccountbalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvPPrice, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvPPrice = tvPPrice;
        this.tvTime = tvTime;
    }

    /**
     * The row's root, a LinearLayout whose subtree holds the three texts.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountbalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountbalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_accountbalance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountbalanceBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // For example, a row layout that has tv_name but lacks tv_p_price stops here, the
            // message ends in id/tv_p_price, and tv_time is never looked up.
            id = R.id.tv_p_price;
            TextView tvPPrice = rootView.findViewById(id);
            if (tvPPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemAccountbalanceBinding((LinearLayout) rootView, tvName, tvPPrice, tvTime);
        }
        // The int ID is turned into a readable name only on failure, so a successful bind does no
        // resource lookups beyond findViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
