/*
 * Shows a dialog with a title, message, logo drawable and two labelled buttons, and reports the
 * button taps to an ActionListener. The six-argument constructor fills public fields and copies
 * them into the arguments Bundle. onCreate sets the style, onCreateDialog clears the window
 * background and onCreateView inflates the layout. onViewCreated then fills the views and wires
 * the clicks, and onActivityCreated sizes the window. Positive, negative and close taps each end
 * differently, as noted on their handlers.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.eldevan.tree.shape.photos.frame.collage.maker.R;

public class WatchVideoDialog extends DialogFragment {

    /**
     * Set in onActivityCreated from requireDialog and null before that; it is used there to size
     * the window.
     */
    public Dialog dialog;
    public String title;
    public String message;
    public String positiveLabel;
    public String negativeLabel;
    /**
     * Only the six-argument constructor sets it, so an instance the framework builds through the
     * no-arg constructor has it null, which is why onCreate dismisses such an instance.
     */
    public ActionListener listener;
    public int logoResId;


    /**
     * Fragments are re-created through a public no-arg constructor, so this one must stay; its
     * fields keep default values until onCreate reads the arguments.
     */
    public WatchVideoDialog() {
    }

    /**
     * Unlike the negative path, dismiss() is not called here, so the listener receives the dialog and
     * decides what follows.
     */
    private void onPositiveClicked(View v) {
        listener.onPositive(this);
    }

    /**
     * dismiss() runs before the listener is notified.
     */
    private void onNegativeClicked(View v) {
        dismiss();
        listener.onNegative(this);
    }

    /**
     * The close view calls only dismiss(), and the listener is not told.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        return inflater.inflate(R.layout.dialog_watch_video,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textViewTitle = view.findViewById(R.id.txtTitle);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        textViewTitle.setText(title);

        ImageView logoView = view.findViewById(R.id.iv_dialog_logo);
        // logoResId must name an existing drawable; a dialog re-created through the no-arg
        // constructor takes it back from its arguments in onCreate.
        logoView.setImageDrawable(requireActivity().getResources().getDrawable(logoResId));

        ((Button) view.findViewById(R.id.btnPositive)).setText(positiveLabel);
        ((Button) view.findViewById(R.id.btnNagative)).setText(negativeLabel);

        view.findViewById(R.id.btnPositive).setOnClickListener(v -> onPositiveClicked(v));
        view.findViewById(R.id.btnNagative).setOnClickListener(v -> onNegativeClicked(v));
        view.findViewById(R.id.textView31).setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog background around it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return alertDialog;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = requireDialog();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // Takes seven eighths of the screen width using integer division: a width of 1080 px gives
        // 1080 - 135 = 945 px, and the height wraps the content.
        int dialogWindowWidth = displayWidth - (displayWidth /8);
        dialog.getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, so the txtTitle view in the layout is the
        // only title shown.
        setStyle(STYLE_NO_TITLE, R.style.materialButton);
        // Re-created by the framework (rotation, process restore): the content comes back from the
        // arguments, but the listener cannot, so the question is closed; a tap on the item asks again.
        if (listener == null && getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            positiveLabel = getArguments().getString("positiveLabel");
            negativeLabel = getArguments().getString("negativeLabel");
            logoResId = getArguments().getInt("logoResId");
            dismiss();
        }
    }

    /**
     * The values go into the fields for this instance and into the arguments under the keys title,
     * message, positiveLabel, negativeLabel and logoResId. onCreate reads those same keys back, so
     * a key must be renamed in both places.
     */
    public WatchVideoDialog(String title, String message, String positiveLabel, String negativeLabel, int logoResId, ActionListener listener) {
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.listener = listener;
        this.logoResId = logoResId;
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positiveLabel", positiveLabel);
        arguments.putString("negativeLabel", negativeLabel);
        arguments.putInt("logoResId", logoResId);
        setArguments(arguments);
    }


    public interface ActionListener {
        void onPositive(WatchVideoDialog dialog);

        void onNegative(WatchVideoDialog dialog);
    }




}
