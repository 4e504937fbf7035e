/*
 * Shows a standard AlertDialog with an optional title, message, positive button and negative
 * button, configured through a Builder that stores everything in the fragment arguments. Button
 * presses and cancellation are reported to a DialogActionsListener found on the host activity or
 * target fragment during onAttach. That lookup must succeed before any dialog is created.
 */
package ru.welsavia.channelone.tv1player.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class SimpleDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_POSITIVE_TEXT = "positive_text";
    private static final String ARG_NEGATIVE_TEXT = "negative_text";
    private static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside";

    /**
     * Set in onAttach. Every button and cancel callback uses it without a null check.
     */
    private DialogActionsListener mButtonClickListener;

    public interface DialogActionsListener {
        void onPositive(SimpleDialogFragment dialog);

        void onNegative(SimpleDialogFragment dialog);

        void onCancel(SimpleDialogFragment dialog);
    }

    public static class Builder {
        public String mTitle;
        public String mContent;
        public String mPositiveText;
        public String mNegativeText;
        public boolean mCanceledOnTouchOutside;

        public Bundle mAdditionalParams;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder negativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * All five keys are always stored, nulls included. mAdditionalParams is merged after them,
         * so it can overwrite any of them. canceledOnTouchOutside stays false unless it is set
         * explicitly.
         */
        public SimpleDialogFragment build() {
            SimpleDialogFragment dialog = new SimpleDialogFragment();

            Bundle args = new Bundle();
            args.putString(ARG_TITLE, mTitle);
            args.putString(ARG_CONTENT, mContent);
            args.putString(ARG_POSITIVE_TEXT, mPositiveText);
            args.putString(ARG_NEGATIVE_TEXT, mNegativeText);
            args.putBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, mCanceledOnTouchOutside);
            if (mAdditionalParams != null) {
                args.putAll(mAdditionalParams);
            }

            dialog.setArguments(args);

            return dialog;
        }
    }

    /**
     * The activity is checked before the target fragment. When neither implements
     * DialogActionsListener, attaching throws IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof DialogActionsListener) {
            mButtonClickListener = (DialogActionsListener) context;
        } else if (getTargetFragment() instanceof DialogActionsListener) {
            mButtonClickListener = (DialogActionsListener) getTargetFragment();
        } else {
            throw new IllegalStateException("Activity or target fragment must implements OnDialogButtonClickListener!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Settings are read from the arguments rather than kept in fields, because the Bundle is
        // what survives fragment re-creation.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle args = getArguments();
        if (args.containsKey(ARG_TITLE)) {
            builder.setTitle(args.getString(ARG_TITLE));
        }
        if (args.containsKey(ARG_CONTENT)) {
            builder.setMessage(args.getString(ARG_CONTENT));
        }
        // AlertDialog buttons dismiss the dialog on their own after the click handler runs, so,
        // unlike the quality dialog, no explicit dismiss call is needed.
        if (args.containsKey(ARG_POSITIVE_TEXT)) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE_TEXT), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mButtonClickListener.onPositive(SimpleDialogFragment.this);
                }
            });
        }
        if (args.containsKey(ARG_NEGATIVE_TEXT)) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE_TEXT), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mButtonClickListener.onNegative(SimpleDialogFragment.this);
                }
            });
        }
        Dialog dialog = builder.create();
        // The true default applies only when the key is missing, and Builder.build always stores
        // it.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    /**
     * Fires on back press or an outside touch, not on button clicks, so cancellation and the
     * button callbacks are separate outcomes.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mButtonClickListener.onCancel(this);
    }
}
