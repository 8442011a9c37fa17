/*
 * Binds the dialog_fragment_forgot_password layout to typed fields: inflate builds the view tree
 * and passes its root to bind, which looks up twenty-two required views by id in a fixed order
 * and, only if all are found, builds an instance holding them with the root. The first missing id
 * ends the search and becomes a NullPointerException naming that resource. Fields are public and
 * final, so callers use the views directly with no further lookups.
 */
package com.dortemex.squirrelsleep.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.common.EditDrawableText;
import com.dortemex.squirrelsleep.login.R;

public final class DialogFragmentForgotPasswordBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; typed as ConstraintLayout because bind casts the view it
     * receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class with id anchor_error passes; the same goes for
     * parentAnchor and the four vBg fields.
     */
    @NonNull
    public final View anchorError;

    /**
     * A ConstraintLayout helper, not a drawn widget, yet still required: bind fails if no Barrier
     * has id barrier.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView btnLogin;

    /**
     * The et_code view must be an EditDrawableText or a subclass; the three other EditDrawableText
     * fields carry the same rule.
     */
    @NonNull
    public final EditDrawableText etCode;

    @NonNull
    public final EditDrawableText etPassword;

    @NonNull
    public final EditDrawableText etPhone;

    @NonNull
    public final EditDrawableText etSecondPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View parentAnchor;

    @NonNull
    public final TextView tvCodePrefix;

    @NonNull
    public final TextView tvGainCode;

    @NonNull
    public final TextView tvPasswordError;

    @NonNull
    public final TextView tvPasswordErrorAnchor;

    @NonNull
    public final TextView tvPasswordPrefix;

    @NonNull
    public final TextView tvPhoneError;

    @NonNull
    public final TextView tvPhonePrefix;

    @NonNull
    public final TextView tvSecondPasswordPrefix;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBgCode;

    @NonNull
    public final View vBgPassword;

    @NonNull
    public final View vBgPhone;

    @NonNull
    public final View vBgSecondPassword;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null;
     * arguments follow the lookup order.
     */
    private DialogFragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull View anchorError, @NonNull Barrier barrier, @NonNull TextView btnLogin,
            @NonNull EditDrawableText etCode, @NonNull EditDrawableText etPassword,
            @NonNull EditDrawableText etPhone, @NonNull EditDrawableText etSecondPassword,
            @NonNull ImageView ivBack, @NonNull View parentAnchor, @NonNull TextView tvCodePrefix,
            @NonNull TextView tvGainCode, @NonNull TextView tvPasswordError,
            @NonNull TextView tvPasswordErrorAnchor, @NonNull TextView tvPasswordPrefix,
            @NonNull TextView tvPhoneError, @NonNull TextView tvPhonePrefix,
            @NonNull TextView tvSecondPasswordPrefix, @NonNull TextView tvTitle,
            @NonNull View vBgCode, @NonNull View vBgPassword, @NonNull View vBgPhone,
            @NonNull View vBgSecondPassword) {
        this.rootView = rootView;
        this.anchorError = anchorError;
        this.barrier = barrier;
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etSecondPassword = etSecondPassword;
        this.ivBack = ivBack;
        this.parentAnchor = parentAnchor;
        this.tvCodePrefix = tvCodePrefix;
        this.tvGainCode = tvGainCode;
        this.tvPasswordError = tvPasswordError;
        this.tvPasswordErrorAnchor = tvPasswordErrorAnchor;
        this.tvPasswordPrefix = tvPasswordPrefix;
        this.tvPhoneError = tvPhoneError;
        this.tvPhonePrefix = tvPhonePrefix;
        this.tvSecondPasswordPrefix = tvSecondPasswordPrefix;
        this.tvTitle = tvTitle;
        this.vBgCode = vBgCode;
        this.vBgPassword = vBgPassword;
        this.vBgPhone = vBgPhone;
        this.vBgSecondPassword = vBgSecondPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was bound, so its view tree contains every field above.
        return rootView;
    }

    @NonNull
    public static DialogFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the layout root itself is returned rather than
        // parent; parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_forgot_password, parent, false);
        // Attaching requires a non-null parent, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so on a missing view the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentForgotPasswordBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that was not found,
        // which the message reports.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, while full
        // success returns inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.anchor_error;
            // findViewById searches rootView itself and all its descendants, so the views need not
            // be direct children.
            View anchorError = rootView.findViewById(id);
            if (anchorError == null) {
                break missingId;
            }

            id = R.id.barrier;
            // The generic result is cast on assignment, so a view with this id but another class
            // throws ClassCastException before the null check.
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_login;
            TextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditDrawableText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditDrawableText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditDrawableText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_second_password;
            EditDrawableText etSecondPassword = rootView.findViewById(id);
            if (etSecondPassword == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.parent_anchor;
            View parentAnchor = rootView.findViewById(id);
            if (parentAnchor == null) {
                break missingId;
            }

            id = R.id.tv_code_prefix;
            TextView tvCodePrefix = rootView.findViewById(id);
            if (tvCodePrefix == null) {
                break missingId;
            }

            id = R.id.tv_gain_code;
            TextView tvGainCode = rootView.findViewById(id);
            if (tvGainCode == null) {
                break missingId;
            }

            // Example: if tv_password_error is absent, the eleven lookups above have succeeded, id
            // now equals R.id.tv_password_error, and the break skips the remaining ten lookups.
            id = R.id.tv_password_error;
            TextView tvPasswordError = rootView.findViewById(id);
            if (tvPasswordError == null) {
                break missingId;
            }

            id = R.id.tv_password_error_anchor;
            TextView tvPasswordErrorAnchor = rootView.findViewById(id);
            if (tvPasswordErrorAnchor == null) {
                break missingId;
            }

            id = R.id.tv_password_prefix;
            TextView tvPasswordPrefix = rootView.findViewById(id);
            if (tvPasswordPrefix == null) {
                break missingId;
            }

            id = R.id.tv_phone_error;
            TextView tvPhoneError = rootView.findViewById(id);
            if (tvPhoneError == null) {
                break missingId;
            }

            id = R.id.tv_phone_prefix;
            TextView tvPhonePrefix = rootView.findViewById(id);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            id = R.id.tv_second_password_prefix;
            TextView tvSecondPasswordPrefix = rootView.findViewById(id);
            if (tvSecondPasswordPrefix == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bg_code;
            View vBgCode = rootView.findViewById(id);
            if (vBgCode == null) {
                break missingId;
            }

            id = R.id.v_bg_password;
            View vBgPassword = rootView.findViewById(id);
            if (vBgPassword == null) {
                break missingId;
            }

            id = R.id.v_bg_phone;
            View vBgPhone = rootView.findViewById(id);
            if (vBgPhone == null) {
                break missingId;
            }

            // Last lookup; getting past it means all twenty-two views were found.
            id = R.id.v_bg_second_password;
            View vBgSecondPassword = rootView.findViewById(id);
            if (vBgSecondPassword == null) {
                break missingId;
            }

            // This cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException here, after every lookup has passed.
            return new DialogFragmentForgotPasswordBinding((ConstraintLayout) rootView, anchorError,
                    barrier, btnLogin, etCode, etPassword, etPhone, etSecondPassword, ivBack,
                    parentAnchor, tvCodePrefix, tvGainCode, tvPasswordError, tvPasswordErrorAnchor,
                    tvPasswordPrefix, tvPhoneError, tvPhonePrefix, tvSecondPasswordPrefix, tvTitle,
                    vBgCode, vBgPassword, vBgPhone, vBgSecondPassword);
        }
        // getResourceName returns the full package:type/entry name, so the example above ends in
        // id/tv_password_error.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it passes through bind and both inflate overloads without being declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
