/*
 * Shows a list of cast device titles and reports the device the user taps. Builder puts the device
 * list into the fragment's arguments, so it survives fragment recreation. onCreateDialog reads the
 * list back and fills the adapter in list order. onAttach resolves the listener, first from the
 * host activity and otherwise from the target fragment. Create instances through Builder with
 * devices set, because onCreateDialog needs both the arguments and the list.
 */
package ru.welsavia.channelone.tv1player.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ru.welsavia.channelone.tv1player.cast.ChromeCastDeviceViewModel;

public class SelectChromeCastDeviceDialogFragment extends DialogFragment {

    private static final String ARG_DEVICES_LIST = "devices_list";
    private DialogActionsListener mButtonClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity takes priority over the target fragment. If neither implements the
        // listener, attaching fails with IllegalStateException.
        if (getActivity() instanceof DialogActionsListener) {
            mButtonClickListener = (DialogActionsListener) context;
        } else {
            if (getTargetFragment() instanceof DialogActionsListener) {
                mButtonClickListener = (DialogActionsListener) getTargetFragment();
            } else {
                throw new IllegalStateException("Activity or target fragment must implements OnDialogButtonClickListener!");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Throws a NullPointerException if the fragment was not created by Builder, or if devices
        // was never called.
        final ArrayList<ChromeCastDeviceViewModel> devices = (ArrayList<ChromeCastDeviceViewModel>) getArguments().getSerializable(ARG_DEVICES_LIST);

        final ArrayAdapter<String> items = new ArrayAdapter(getContext(), android.R.layout.select_dialog_singlechoice);
        for (ChromeCastDeviceViewModel device : devices) {
            items.add(device.title);
        }
        // which is the adapter position; it matches the index in devices because the titles were
        // added in the same order.
        builder.setAdapter(items, (dialog, which) ->
                mButtonClickListener.onItemClick(devices.get(which))
        );

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


    public interface DialogActionsListener {
        void onItemClick(ChromeCastDeviceViewModel item);
    }

    public static class Builder {

        public ArrayList<ChromeCastDeviceViewModel> mDevicesList;

        public Builder devices(ArrayList<ChromeCastDeviceViewModel> mDevicesList) {
            this.mDevicesList = mDevicesList;
            return this;
        }

        public SelectChromeCastDeviceDialogFragment build() {

            SelectChromeCastDeviceDialogFragment dialogFragment = new SelectChromeCastDeviceDialogFragment();

            Bundle args = new Bundle();
            // The device list, and each element in it, must be Serializable for the arguments to
            // be saved and restored.
            args.putSerializable(ARG_DEVICES_LIST, mDevicesList);
            dialogFragment.setArguments(args);

            return dialogFragment;
        }
    }

}
