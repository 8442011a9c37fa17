/*
 * Binds the dialog_fragment_pre_login layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up ten required views by id in a fixed order and, only if
 * all are found, wraps them with the ConstraintLayout root. The first missing id stops the search
 * and is reported as a NullPointerException with that resource's name.
 */
package com.dortemex.squirrelsleep.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.login.R;

public final class DialogFragmentPreLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, unlike the TextView btnLogin of the forgot-password binding, so any
     * view class with id btn_login passes.
     */
    @NonNull
    public final View btnLogin;

    /**
     * The ImageView fields need ImageView or a subclass at their ids; a different class throws
     * ClassCastException during bind.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLogin;

    @NonNull
    public final ImageView ivPrivacy;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvOtherLogin;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final View vPrivacy;

    /**
     * Private, so instances come only from bind with every view already checked non-null.
     */
    private DialogFragmentPreLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull View btnLogin, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivLogin, @NonNull ImageView ivPrivacy, @NonNull TextView tvLogin,
            @NonNull TextView tvNickName, @NonNull TextView tvOtherLogin,
            @NonNull TextView tvPrivacy, @NonNull View vPrivacy) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivLogin = ivLogin;
        this.ivPrivacy = ivPrivacy;
        this.tvLogin = tvLogin;
        this.tvNickName = tvNickName;
        this.tvOtherLogin = tvOtherLogin;
        this.tvPrivacy = tvPrivacy;
        this.vPrivacy = vPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned; parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_pre_login, parent, false);
        // Attaching needs a non-null parent, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPreLoginBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw below can name the one that failed.
        int id;
        // A failed lookup breaks to the throw after this block; success returns from inside it.
        missingId: {
            id = R.id.btn_login;
            View btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_login;
            ImageView ivLogin = rootView.findViewById(id);
            if (ivLogin == null) {
                break missingId;
            }

            // Example: with iv_privacy absent, the four lookups above succeed, id becomes
            // R.id.iv_privacy, and tv_login through v_privacy are never looked up.
            id = R.id.iv_privacy;
            ImageView ivPrivacy = rootView.findViewById(id);
            if (ivPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_other_login;
            TextView tvOtherLogin = rootView.findViewById(id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.v_privacy;
            View vPrivacy = rootView.findViewById(id);
            if (vPrivacy == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root; another root type throws ClassCastException here.
            return new DialogFragmentPreLoginBinding((ConstraintLayout) rootView, btnLogin, ivAvatar,
                    ivBack, ivLogin, ivPrivacy, tvLogin, tvNickName, tvOtherLogin, tvPrivacy,
                    vPrivacy);
        }
        // The full resource name makes the example's message end in id/iv_privacy.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates through both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
