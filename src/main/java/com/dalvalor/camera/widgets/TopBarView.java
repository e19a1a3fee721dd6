/*
 * A title bar compound view with a left icon, a title and a trailing text, all inflated from its
 * own layout and styled from XML attributes. Each of the three children sends its clicks to
 * onClick, which routes them by view id to the matching method of one optional
 * TopBarClickListener. Title and trailing text are made INVISIBLE rather than GONE when empty, so
 * they keep their space in the layout.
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

public class TopBarView extends RelativeLayout implements View.OnClickListener {

    private View barView;
    private ImageView leftIconView;
    private TextView titleView;
    /**
     * Public so the host can change the trailing text after setup.
     */
    public TextView rightTextView;
    private int barColor;
    private String titleText;
    private int titleColor;
    private String rightText;
    private int rightColor;
    private TopBarClickListener clickListener;

    public TopBarView(Context context) {
        super(context);
        initView(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.top_bar_view, this);
        barView = findViewById(R.id.topbar_bar);
        leftIconView = findViewById(R.id.topbar_left_icon);
        leftIconView.setOnClickListener(this);
        titleView = findViewById(R.id.topbar_title);
        titleView.setOnClickListener(this);
        rightTextView = findViewById(R.id.topbar_right_text);
        rightTextView.setOnClickListener(this);
        // With null attrs, as from the one-argument constructor, the lookups below find no values
        // and fall back to the widget_background and widget_text colours and null texts.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        if (null != styledAttrs) {
            barColor = styledAttrs.getColor(R.styleable.TopBarView_topBarBackground, context.getResources().getColor(R.color.widget_background));
            barView.setBackgroundColor(barColor);
            titleText = styledAttrs.getString(R.styleable.TopBarView_topBarText);
            // Read even when the title is empty, but applied only when the title is shown.
            titleColor = styledAttrs.getColor(R.styleable.TopBarView_topBarTextColor, context.getResources().getColor(R.color.widget_text));
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleText);
                titleView.setTextColor(titleColor);
            } else {
                // INVISIBLE keeps the title's space in the layout, unlike GONE.
                titleView.setVisibility(View.INVISIBLE);
            }
            rightText = styledAttrs.getString(R.styleable.TopBarView_topBarTrailingText);
            rightColor = styledAttrs.getColor(R.styleable.TopBarView_topBarTrailingTextColor, context.getResources().getColor(R.color.widget_text));
            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(rightText);
                rightTextView.setTextColor(rightColor);
            } else {
                rightTextView.setVisibility(View.INVISIBLE);
            }
            // Recycled only after the last attribute read.
            styledAttrs.recycle();
        }

    }

    @Override
    public void onClick(View v) {
        // Routes by id. All three children share this one handler.
        switch (v.getId()) {
            case R.id.topbar_title:
                // Clicks are dropped when no listener is set.
                if (null != clickListener) {
                    clickListener.onTitleClick(v);
                }
                break;
            case R.id.topbar_left_icon:
                if (null != clickListener) {
                    clickListener.onLeftIconClick(v);
                }
                break;
            case R.id.topbar_right_text:
                if (null != clickListener) {
                    clickListener.onRightTextClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void setTopBarClickListener(TopBarClickListener topBarClickListener) {
        this.clickListener = topBarClickListener;
    }

    public interface TopBarClickListener {

        void onLeftIconClick(View v);

        void onTitleClick(View v);

        void onRightTextClick(View v);

    }

}
