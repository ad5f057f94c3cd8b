/*
 * Gives typed access to the item_vip_topup_list layout: a RelativeLayout root with one nested
 * RelativeLayout and six TextViews. inflate builds the layout and calls bind. bind finds the seven
 * children in a fixed order and hands them to the private constructor. In ItemListPicsBinding
 * rlAllitem is the root itself; here rl_allitem is found through a findViewById lookup and null
 * check like every other child.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ItemVipTopupListBinding implements ViewBinding {
    /**
     * getRoot returns this reference typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set from the rl_allitem lookup; bind fails before construction if that ID cannot be found.
     */
    @NonNull
    public final RelativeLayout rlAllitem;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvMembers;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNowPrice;

    @NonNull
    public final TextView tvZhekou;

    private ItemVipTopupListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlAllitem, @NonNull TextView tv, @NonNull TextView tv1,
            @NonNull TextView tvMembers, @NonNull TextView tvName, @NonNull TextView tvNowPrice,
            @NonNull TextView tvZhekou) {
        this.rootView = rootView;
        this.rlAllitem = rlAllitem;
        this.tv = tv;
        this.tv1 = tv1;
        this.tvMembers = tvMembers;
        this.tvName = tvName;
        this.tvNowPrice = tvNowPrice;
        this.tvZhekou = tvZhekou;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipTopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipTopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not left to the inflater; addView below performs it, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_topup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipTopupListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // rl_allitem is looked up first, so if it is absent no TextView is searched and the error
        // names rl_allitem.
        missingId: {
            id = R.id.rl_allitem;
            RelativeLayout rlAllitem = rootView.findViewById(id);
            if (rlAllitem == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_members;
            TextView tvMembers = rootView.findViewById(id);
            if (tvMembers == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_now_price;
            TextView tvNowPrice = rootView.findViewById(id);
            if (tvNowPrice == null) {
                break missingId;
            }

            id = R.id.tv_zhekou;
            TextView tvZhekou = rootView.findViewById(id);
            if (tvZhekou == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a RelativeLayout; any other
            // type throws ClassCastException.
            return new ItemVipTopupListBinding((RelativeLayout) rootView, rlAllitem, tv, tv1,
                    tvMembers, tvName, tvNowPrice, tvZhekou);
        }
        // getResourceName turns the stored numeric ID into its resource name; for example, when
        // tv_zhekou is missing the message ends in "id/tv_zhekou".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
