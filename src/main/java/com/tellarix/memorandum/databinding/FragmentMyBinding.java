/*
 * Maps the thirteen required views of R.layout.fragment_my to public final fields, so a page can
 * use them without lookups. Either inflate overload builds the tree and hands it to bind, and bind
 * can also be called on a root inflated elsewhere. The private constructor fills every field once
 * and none changes afterwards. getRoot returns the LinearLayout the tree was built from.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.fragment_my: the pull-to-refresh container, the profile header and
 * the entries of the "my" page. bind guarantees every field is non-null or throws.
 */
public final class FragmentMyBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPortrait;

    /**
     * The only field whose class comes from an outside library, SmartRefreshLayout; the layout's
     * view must be of that class.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAccountBalance;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSj;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUpgradeMembership;

    @NonNull
    public final TextView tvXieyi;

    @NonNull
    public final TextView tvXufei;

    @NonNull
    public final TextView tvYinsi;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     */
    private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPortrait,
            @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAbout,
            @NonNull TextView tvAccountBalance, @NonNull TextView tvEdit,
            @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvSj,
            @NonNull TextView tvTime, @NonNull TextView tvUpgradeMembership,
            @NonNull TextView tvXieyi, @NonNull TextView tvXufei, @NonNull TextView tvYinsi) {
        this.rootView = rootView;
        this.ivPortrait = ivPortrait;
        this.smartRefresh = smartRefresh;
        this.tvAbout = tvAbout;
        this.tvAccountBalance = tvAccountBalance;
        this.tvEdit = tvEdit;
        this.tvLogout = tvLogout;
        this.tvName = tvName;
        this.tvSj = tvSj;
        this.tvTime = tvTime;
        this.tvUpgradeMembership = tvUpgradeMembership;
        this.tvXieyi = tvXieyi;
        this.tvXufei = tvXufei;
        this.tvYinsi = tvYinsi;
    }

    /**
     * Returns the same root every time; this is the view BaseFragment.onCreateView hands back.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent: nothing is attached, and the XML root's layout params are not
     * applied.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a root whose tree holds all thirteen IDs; findViewById searches the whole subtree, so
     * the views may sit at any depth.
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Each assignment casts to the declared type. A view with this ID but another class
            // throws ClassCastException here.
            id = R.id.iv_portrait;
            ImageView ivPortrait = rootView.findViewById(id);
            if (ivPortrait == null) {
                break missingId;
            }

            // For example, if both smart_refresh and tv_about are missing, the exception names
            // smart_refresh, because it is checked first.
            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_account_balance;
            TextView tvAccountBalance = rootView.findViewById(id);
            if (tvAccountBalance == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = rootView.findViewById(id);
            if (tvLogout == null) {
                break missingId;
            }

            // tv_name and tv_time are also used by ItemAccountbalanceBinding; each lookup searches
            // only this root's tree, so each binding finds its own views.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sj;
            TextView tvSj = rootView.findViewById(id);
            if (tvSj == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_membership;
            TextView tvUpgradeMembership = rootView.findViewById(id);
            if (tvUpgradeMembership == null) {
                break missingId;
            }

            id = R.id.tv_xieyi;
            TextView tvXieyi = rootView.findViewById(id);
            if (tvXieyi == null) {
                break missingId;
            }

            id = R.id.tv_xufei;
            TextView tvXufei = rootView.findViewById(id);
            if (tvXufei == null) {
                break missingId;
            }

            id = R.id.tv_yinsi;
            TextView tvYinsi = rootView.findViewById(id);
            if (tvYinsi == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root that is not a LinearLayout fails this
            // cast with ClassCastException.
            return new FragmentMyBinding((LinearLayout) rootView, ivPortrait, smartRefresh, tvAbout,
                    tvAccountBalance, tvEdit, tvLogout, tvName, tvSj, tvTime, tvUpgradeMembership,
                    tvXieyi, tvXufei, tvYinsi);
        }
        // getResourceName returns the full package:type/entry form; for example, the name ends in
        // id/tv_logout when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so a layout that does not match surfaces as a crash at inflate
        // or bind time rather than as a return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
