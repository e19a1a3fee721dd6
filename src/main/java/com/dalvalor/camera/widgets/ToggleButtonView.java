/*
 * A compound view that inflates its own toggle layout and shows an on/off icon whose state flips
 * when the icon is tapped. XML attributes set the background colour, an optional label with its
 * colour, and the starting checked state. The label is hidden when no text is given. The checked
 * field and the icon are kept in step by sending every change through updateIcon. Only taps, not
 * setChecked calls, are reported to the listener. The host can show or hide an overlay view and a
 * secondary view.
 */
package com.dalvalor.camera.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvalor.camera.R;

public class ToggleButtonView extends RelativeLayout implements View.OnClickListener {

    private View overlayView;
    private View backgroundView;
    private TextView labelView;
    private ImageView toggleImage;
    private View secondaryView;
    private String labelText;
    private int labelColor;
    private int backgroundColor;
    /**
     * Also the fallback starting state when the XML gives no toggleChecked.
     */
    private boolean checked = false;
    private ToggleButtonClickListener clickListener;
    private final String tag = ToggleButtonView.class.getSimpleName();

    public ToggleButtonView(Context context) {
        super(context);
        initView(context, null);
    }

    public ToggleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ToggleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as parent attaches the children to this view, so the findViewById
        // calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.toggle_button, this);
        overlayView = findViewById(R.id.toggle_overlay);
        backgroundView = findViewById(R.id.toggle_background);
        labelView = findViewById(R.id.toggle_label);
        toggleImage = findViewById(R.id.toggle_icon);
        // Only the icon is clickable, so taps elsewhere on the view do not toggle.
        toggleImage.setOnClickListener(this);
        secondaryView = findViewById(R.id.toggle_secondary);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonView);
        if (null != styledAttrs) {
            // Falls back to widget_background when the attribute is absent.
            backgroundColor = styledAttrs.getColor(R.styleable.ToggleButtonView_toggleBackground, context.getResources().getColor(R.color.widget_background));
            backgroundView.setBackgroundColor(backgroundColor);
            labelText = styledAttrs.getString(R.styleable.ToggleButtonView_toggleLabel);
            if (!TextUtils.isEmpty(labelText)) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(labelText);
                // Read only when there is label text, so labelColor stays 0 otherwise.
                labelColor = styledAttrs.getColor(R.styleable.ToggleButtonView_toggleLabelColor, context.getResources().getColor(R.color.widget_text));
                labelView.setTextColor(labelColor);
            } else {
                labelView.setVisibility(View.GONE);
            }
            // Goes through setChecked so the icon is drawn at start even without the attribute
            // (false gives toggle_off).
            setChecked(styledAttrs.getBoolean(R.styleable.ToggleButtonView_toggleChecked, checked));
            // Recycled only after the last attribute read.
            styledAttrs.recycle();
        }
    }

    public void setOverlayVisible(boolean visible) {
        if (visible) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets state and icon without notifying the listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateIcon(checked);
    }

    private void updateIcon(boolean checked) {
        if (checked) {
            toggleImage.setImageResource(R.drawable.toggle_on);
        } else {
            toggleImage.setImageResource(R.drawable.toggle_off);
        }
    }

    public void setSecondaryVisible(boolean visible) {
        // Returns quietly when the layout provides no secondary view.
        if (null == secondaryView) {
            return;
        }
        if (visible) {
            secondaryView.setVisibility(View.VISIBLE);
        } else {
            secondaryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_icon:
                // Flips the state. Example: checked true becomes false, the icon switches to
                // toggle_off, and the listener receives false.
                if (checked) {
                    checked = false;
                } else {
                    checked = true;
                }
                updateIcon(checked);
                if (null != clickListener) {
                    clickListener.onToggle(checked);
                }
                break;
            default:
                break;
        }
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener toggleButtonClickListener) {
        this.clickListener = toggleButtonClickListener;
    }

    public interface ToggleButtonClickListener {
        void onToggle(boolean checked);
    }

}
