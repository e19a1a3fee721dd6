/*
 * A Dialog that inflates a caller-given layout and wires the optional title, message, cancel,
 * confirm and close views it finds there by fixed ids. Text set before onCreate is kept in fields
 * and applied by initViews. Text set later goes straight to the views. Cancel reports onCancel,
 * while confirm and close both report onConfirm. Each then calls dismiss, which reports
 * onDismiss(null) before closing.
 */
package com.dalvalor.camera.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvalor.camera.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    public TextView cancelButton;
    public TextView confirmButton;
    TextView titleView;
    TextView messageView;
    Button neutralButton;
    String extraText;
    /**
     * Inflated in onCreate. The single-argument constructor leaves it 0.
     */
    int layoutResId;
    View closeView;
    private View contentView;
    private String titleText;
    private String messageText;
    private DismissListener dismissListener = null;
    Context context;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int layoutResourceId) {
        super(context);
        this.context = context;
        this.layoutResId = layoutResourceId;
    }

    public CustomDialog(Context context, int themeResId, int layoutResourceId) {
        super(context, themeResId);
        this.context = context;
        this.layoutResId = layoutResourceId;
    }

    /**
     * Any lookup may return null when the layout lacks that id, so every use below is
     * null-checked. Texts are applied only when non-empty, so the layout's own text otherwise
     * stays.
     */
    public void initViews() {
        cancelButton = findViewById(R.id.dialog_cancel);
        confirmButton = findViewById(R.id.dialog_confirm);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        if (!TextUtils.isEmpty(titleText) && null != titleView) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(messageText) && null != messageView) {
            messageView.setText(messageText);
        }
        if (null != cancelButton) {
            cancelButton.setOnClickListener(this);
        }
        if (null != confirmButton) {
            confirmButton.setOnClickListener(this);
        }
        closeView = findViewById(R.id.dialog_close);
        if (null != closeView) {
            closeView.setOnClickListener(this);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutResId, null);
        setContentView(contentView);
        // Must follow setContentView, since findViewById searches the content just set.
        initViews();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Before onCreate the views are still null, so the text is only stored and initViews
        // applies it later.
        if(null!=titleView){
            titleView.setText(titleText);
        }
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
        if(null!=messageView){
            messageView.setText(messageText);
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            // Runs for every dismiss, including those after onCancel or onConfirm, so one button
            // press gives the listener two callbacks.
            dismissListener.onDismiss(null);
        }
        super.dismiss();
    }

    public void onReset() {
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.dialog_cancel) {
            if (dismissListener != null) {
                dismissListener.onCancel();
            }
            dismiss();
        } else if ((vId == R.id.dialog_close) || (vId == R.id.dialog_confirm)) {
            if (dismissListener != null) {
                dismissListener.onConfirm();
            }
            dismiss();
        }
    }

    public interface DismissListener {
        void onDismiss(Object paramObject);

        void onCancel();

        void onConfirm();
    }
}
