/*
 * Shows a quality picker with four mutually exclusive check boxes: Auto, Low, Medium and High.
 * Each fixed tier is enabled only if the supplied quality list has a bitrate in its band. The
 * Builder packs the title, list, default choice, current bitrate and button texts into the
 * fragment arguments. onCreateDialog reads them back into the public fields, wires the boxes and
 * buttons, and keeps selectedQuality in step with the checked box. A host activity or target
 * fragment implementing DialogActionsListener receives the positive, negative and cancel outcomes,
 * with a null quality standing for Auto.
 */
package ru.welsavia.channelone.tv1player.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.entities.Quality;

public class SelectQualityDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_CONTENT_DEFAULT = "content_default";
    private static final String ARG_CURRENT_BITRATE = "current_bitrate";
    private static final String ARG_POSITIVE_TEXT = "positive_text";
    private static final String ARG_NEGATIVE_TEXT = "negative_text";
    private static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside";
    /**
     * getCurrentBitrate returns this when no bitrate argument is present, and
     * getQualityDescription then adds no hint to the Auto label.
     */
    private static final int UNKNOWN_BITRATE = -1;
    /**
     * Both thresholds are multiplied by 1024 before comparison, which puts the band edges at
     * 614400 and 1228800. A bitrate exactly on an edge falls in the lower band.
     */
    private static final int LOW_QUALITY_THRESHOLD_KBPS = 600;
    private static final int MEDIUM_QUALITY_THRESHOLD_KBPS = 1200;

    private CheckBox checkQualityAuto;
    private CheckBox checkQualityHigh;
    private CheckBox checkQualityMedium;
    private CheckBox checkQualityLow;

    /**
     * Filled in onCreateDialog. The High, Medium and Low boxes hold indexes into this list as
     * their tags.
     */
    public List<Quality> qualityList;
    public int currentBitrate;
    /**
     * Null means Auto is chosen. Otherwise it is an element of qualityList or the default passed
     * through the Builder, and onPositive reports it.
     */
    @Nullable
    public Quality selectedQuality;

    /**
     * Set in onAttach before the dialog is built. The button and cancel paths call it without a
     * null check.
     */
    private DialogActionsListener mButtonClickListener;

    public interface DialogActionsListener {
        void onPositive(@Nullable Quality quality, SelectQualityDialogFragment dialog);

        void onNegative(SelectQualityDialogFragment dialog);

        void onCancel(SelectQualityDialogFragment dialog);
    }

    /**
     * The builder only collects fields; nothing is validated until the fragment reads its
     * arguments.
     */
    public static class Builder {
        public String mTitle;
        public ArrayList<Quality> mContent;
        public String mPositiveText;
        public String mNegativeText;
        public boolean mCanceledOnTouchOutside;
        public int mCurrentBitrate;

        public Quality defaultValue;
        public Bundle mAdditionalParams;

        public SelectQualityDialogFragment.Builder title(String title) {
            mTitle = title;
            return this;
        }

        public SelectQualityDialogFragment.Builder content(ArrayList<Quality> content) {
            mContent = content;
            return this;
        }

        public SelectQualityDialogFragment.Builder defaultValue(Quality content) {
            defaultValue = content;
            return this;
        }

        public SelectQualityDialogFragment.Builder currentBitrate(int content) {
            mCurrentBitrate = content;
            return this;
        }

        public SelectQualityDialogFragment.Builder positiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public SelectQualityDialogFragment.Builder negativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public SelectQualityDialogFragment.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Every key is written even when its value is null, so the containsKey checks in
         * onCreateDialog always pass. mAdditionalParams is merged last and can overwrite any of
         * those keys. Because mCanceledOnTouchOutside defaults to false, dialogs built here ignore
         * outside touches unless canceledOnTouchOutside(true) is called.
         */
        public SelectQualityDialogFragment build() {
            SelectQualityDialogFragment dialog = new SelectQualityDialogFragment();

            Bundle args = new Bundle();
            args.putString(SelectQualityDialogFragment.ARG_TITLE, mTitle);
            args.putSerializable(SelectQualityDialogFragment.ARG_CONTENT, mContent);
            args.putSerializable(SelectQualityDialogFragment.ARG_CONTENT_DEFAULT, defaultValue);
            args.putString(SelectQualityDialogFragment.ARG_POSITIVE_TEXT, mPositiveText);
            args.putString(SelectQualityDialogFragment.ARG_NEGATIVE_TEXT, mNegativeText);
            args.putBoolean(SelectQualityDialogFragment.ARG_CANCELED_ON_TOUCH_OUTSIDE, mCanceledOnTouchOutside);
            args.putInt(SelectQualityDialogFragment.ARG_CURRENT_BITRATE, mCurrentBitrate);
            if (mAdditionalParams != null) args.putAll(mAdditionalParams);

            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so all
     * configuration must travel in the arguments Bundle.
     */
    public SelectQualityDialogFragment() {
        // Empty Constructor
    }

    /**
     * The listener is looked up on the host activity first and only then on the target fragment.
     * If neither implements DialogActionsListener, attaching fails with IllegalStateException.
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
        Bundle args = getArguments();

        qualityList = getContent(args);
        selectedQuality = getSelectedQuality(args);
        currentBitrate = getCurrentBitrate(args);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View licenseView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_quality_dialog, null);
        builder.setView(licenseView);

        // Order matters here. The check box fields stay null until presetCheckBoxes finds them.
        // The default is checked before listeners are registered, so setting it does not run the
        // listener and rewrite selectedQuality.
        presetCheckBoxes(licenseView);
        setDefaultQualitySelection();
        registerCheckListeners();

        if (args.containsKey(ARG_TITLE)) {
            TextView title = licenseView.findViewById(R.id.fmd_title);
            title.setText(args.getString(ARG_TITLE));
        }
        // These are buttons inside the custom layout, not AlertDialog buttons, so each handler
        // dismisses the dialog itself after notifying the listener.
        if (args.containsKey(ARG_POSITIVE_TEXT)) {
            Button positive = licenseView.findViewById(R.id.positive_action);
            positive.setText(args.getString(ARG_POSITIVE_TEXT));
            positive.setOnClickListener(v -> {
                mButtonClickListener.onPositive(selectedQuality, this);
                dismiss();
            });
        }
        if (args.containsKey(ARG_NEGATIVE_TEXT)) {
            Button negative = licenseView.findViewById(R.id.cancel_action);
            negative.setText(args.getString(ARG_NEGATIVE_TEXT));
            negative.setOnClickListener(v -> {
                mButtonClickListener.onNegative(this);
                dismiss();
            });
        }
        Dialog dialog = builder.create();
        // The true default applies only when the key is absent, and Builder.build always writes
        // it.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    /**
     * Makes the boxes behave like a radio group. Checking one box clears the rest, and unchecking
     * the current box is undone, so one box stays checked. Listeners are detached around each
     * programmatic setChecked; otherwise those calls would re-enter this method and recurse.
     */
    public CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                unregisterCheckListeners();
                unselectAllQuality();
                changeSelectedQuality(compoundButton);
                registerCheckListeners();
            } else {
                unregisterCheckListeners();
                compoundButton.setChecked(true);
                registerCheckListeners();
            }
        }

        // A non-Auto box carries, as its tag, the qualityList index stored by the matching
        // isXExist method. Auto maps to null.
        private void changeSelectedQuality(CompoundButton compoundButton) {
            compoundButton.setChecked(true);

            if (compoundButton.getId() != checkQualityAuto.getId()) {
                selectedQuality = qualityList.get((Integer) compoundButton.getTag());
            } else {
                selectedQuality = null;
            }
        }
    };

    private void registerCheckListeners() {
        checkQualityAuto.setOnCheckedChangeListener(listener);
        checkQualityHigh.setOnCheckedChangeListener(listener);
        checkQualityMedium.setOnCheckedChangeListener(listener);
        checkQualityLow.setOnCheckedChangeListener(listener);
    }

    private void unregisterCheckListeners() {
        checkQualityAuto.setOnCheckedChangeListener(null);
        checkQualityHigh.setOnCheckedChangeListener(null);
        checkQualityMedium.setOnCheckedChangeListener(null);
        checkQualityLow.setOnCheckedChangeListener(null);
    }

    private void unselectAllQuality() {
        checkQualityAuto.setChecked(false);
        checkQualityHigh.setChecked(false);
        checkQualityMedium.setChecked(false);
        checkQualityLow.setChecked(false);
    }

    /**
     * The box to check is chosen by the subclass of the default Quality, not by its bitrate. The
     * Auto label gets a bitrate hint from getQualityDescription, which returns an empty string
     * unless Auto is the selection and the bitrate is known.
     */
    private void setDefaultQualitySelection() {
        if (selectedQuality == null) checkQualityAuto.setChecked(true);

        checkQualityAuto.setText(getString(R.string.quality_auto, getQualityDescription()));

        if (selectedQuality instanceof Quality.Low) {
            checkQualityLow.setChecked(true);
        }

        if (selectedQuality instanceof Quality.Middle) {
            checkQualityMedium.setChecked(true);
        }

        if (selectedQuality instanceof Quality.High) {
            checkQualityHigh.setChecked(true);
        }
    }

    private String getQualityDescription() {
        // For example, a current bitrate of 1000000 falls between 614400 and 1228800, so the hint
        // is medium.
        if (currentBitrate != UNKNOWN_BITRATE && selectedQuality == null) {
            if (currentBitrate <= LOW_QUALITY_THRESHOLD_KBPS * 1024)
                return getString(R.string.quality_brackets, getString(R.string.quality_low).toLowerCase());
            else if (currentBitrate <= MEDIUM_QUALITY_THRESHOLD_KBPS * 1024)
                return getString(R.string.quality_brackets, getString(R.string.quality_medium).toLowerCase());
            else
                return getString(R.string.quality_brackets, getString(R.string.quality_high).toLowerCase());
        } else {
            return "";
        }
    }

    private void presetCheckBoxes(View view) {
        checkQualityAuto = view.findViewById(R.id.checkQualityAuto);
        checkQualityHigh = view.findViewById(R.id.checkQualityHigh);
        checkQualityMedium = view.findViewById(R.id.checkQualityMedium);
        checkQualityLow = view.findViewById(R.id.checkQualityLow);

        // Each isXExist call also tags its box with the index of the first matching quality, which
        // changeSelectedQuality reads later. A tier with no match stays disabled and untagged.
        checkQualityHigh.setEnabled(isHighQualityExist());
        checkQualityMedium.setEnabled(isMediumQualityExist());
        checkQualityLow.setEnabled(isLowQualityExist());
    }

    /**
     * Low covers bitrates up to 614400 inclusive. For a list with bitrates 400000 and 500000, the
     * first match wins and the tag is 0. indexOf returns the first equal element, so equal entries
     * resolve to the earlier index.
     */
    private boolean isLowQualityExist() {
        for (Quality bq : qualityList) {
            if (bq.getBitrate() <= LOW_QUALITY_THRESHOLD_KBPS * 1024) {
                checkQualityLow.setTag(qualityList.indexOf(bq));
                return true;
            }
        }
        return false;
    }

    private boolean isMediumQualityExist() {
        for (Quality bq : qualityList) {
            // Medium is the half-open band above 614400 up to 1228800; for example, 1000000
            // matches and 614400 does not.
            if (bq.getBitrate() > LOW_QUALITY_THRESHOLD_KBPS * 1024 && bq.getBitrate() <= MEDIUM_QUALITY_THRESHOLD_KBPS * 1024) {
                checkQualityMedium.setTag(qualityList.indexOf(bq));
                return true;
            }
        }
        return false;
    }

    private boolean isHighQualityExist() {
        for (Quality bq : qualityList) {
            // High takes anything above 1228800, so the three bands together cover every bitrate
            // with no overlap.
            if (bq.getBitrate() > MEDIUM_QUALITY_THRESHOLD_KBPS * 1024) {
                checkQualityHigh.setTag(qualityList.indexOf(bq));
                return true;
            }
        }
        return false;
    }

    @Nullable
    private Quality getSelectedQuality(Bundle args) {
        if (args.containsKey(ARG_CONTENT_DEFAULT)) {
            return (Quality) args.getSerializable(ARG_CONTENT_DEFAULT);
        } else return null;
    }

    /**
     * A missing key and a null stored list both yield an empty list, which leaves every tier box
     * disabled.
     */
    @NonNull
    private List<Quality> getContent(Bundle args) {
        List<Quality> bitrateList = new ArrayList<>();
        if (args.containsKey(ARG_CONTENT)) {
            bitrateList = (List<Quality>) args.getSerializable(ARG_CONTENT);
            if (bitrateList == null) bitrateList = new ArrayList<>();
        }
        return bitrateList;
    }

    private int getCurrentBitrate(Bundle args) {
        return args.getInt(ARG_CURRENT_BITRATE, UNKNOWN_BITRATE);
    }

    /**
     * Runs on back press or an outside touch. It does not run when a button handler calls dismiss,
     * so button clicks never also report a cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mButtonClickListener.onCancel(this);
    }
}
