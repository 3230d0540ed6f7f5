/*
 * Builds the dialog that ends a round from a title and message passed in the fragment's argument
 * Bundle. Its positive button calls startGame on the hosting GameActivity and its negative button
 * finishes that activity, so callers create it through newInstance to carry the text.
 */
package com.taldeno.minesweeperwear;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown when a game ends: play again or leave the game screen
 */
public class FinishGameDialogFragment extends DialogFragment {
    static String TITLE_TAG = "TITLE_TAG";
    static String MESSAGE_TAG = "MESSAGE_TAG";

    /**
     * Title and message go in the arguments rather than in fields, so the framework can recreate
     * the fragment with the same text; onCreateDialog reads them back under the same keys.
     */
    public static FinishGameDialogFragment newInstance(String title, String message) {
        FinishGameDialogFragment fragment = new FinishGameDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(MESSAGE_TAG, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE_TAG))
                .setMessage(getArguments().getString(MESSAGE_TAG))
                .setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
                    // The cast requires the host to be a GameActivity; any other host throws
                    // ClassCastException on this click.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // new board, chronometer from 0
                        ((GameActivity) getActivity()).startGame();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // leave the game screen
                        getActivity().finish();
                    }
                })
                .create();
    }
}
