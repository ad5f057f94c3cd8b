/*
 * Holds typed references to the views of the item_homess layout so callers can reach them without
 * repeated ID lookups. A caller either inflates the layout through inflate, which always ends in
 * bind, or hands an already inflated view to bind directly. bind resolves nine child views by ID
 * and the private constructor only stores them with the root. All references are final, so one
 * instance stays tied to the one view tree it was built from.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ItemHomessBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is filled once from a lookup that bind has already null-checked, so none
     * is null once construction finishes.
     */
    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final RelativeLayout rel1;

    @NonNull
    public final RelativeLayout rel2;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemHomessBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull ImageView iv1, @NonNull RelativeLayout rel, @NonNull RelativeLayout rel1,
            @NonNull RelativeLayout rel2, @NonNull TextView tvName, @NonNull TextView tvName1,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.iv1 = iv1;
        this.rel = rel;
        this.rel1 = rel1;
        this.rel2 = rel2;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; passing the
        // parent still lets it build layout parameters for the root, and the explicit addView
        // below does the attaching. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_homess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomessBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // On a failed lookup the break skips the return and lands at the throw, with id still
        // holding the ID that was just tried.
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = rootView.findViewById(id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.rel1;
            RelativeLayout rel1 = rootView.findViewById(id);
            if (rel1 == null) {
                break missingId;
            }

            id = R.id.rel2;
            RelativeLayout rel2 = rootView.findViewById(id);
            if (rel2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name1;
            TextView tvName1 = rootView.findViewById(id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type makes
            // bind throw ClassCastException after all nine lookups pass.
            return new ItemHomessBinding((LinearLayout) rootView, iv, iv1, rel, rel1, rel2, tvName,
                    tvName1, tvTime, tvTitle);
        }
        // getResourceName turns the numeric ID into its resource name; for example a missing
        // tv_time gives a message ending in "id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
