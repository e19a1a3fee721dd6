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
     * This field is public so callers can change the right-hand text after inflation.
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

    /**
     * Clicks on the left icon, the title and the right text all go to onClick, which passes them
     * on by view id.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(2131361886, this);
        barView = findViewById(2131231059);
        leftIconView = (ImageView) findViewById(2131231054);
        leftIconView.setOnClickListener(this);
        titleView = (TextView) findViewById(2131231052);
        titleView.setOnClickListener(this);
        rightTextView = (TextView) findViewById(2131231056);
        rightTextView.setOnClickListener(this);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        if (null != styledAttrs) {
            // The colour defaults to a resource colour when the attribute is not set.
            barColor = styledAttrs.getColor(0, context.getResources().getColor(2131034171));
            barView.setBackgroundColor(barColor);
            titleText = styledAttrs.getString(1);
            titleColor = styledAttrs.getColor(2, context.getResources().getColor(2131034314));
            // An empty title is set to INVISIBLE rather than GONE, so it still takes up its space
            // and the bar layout does not shift.
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleText);
                titleView.setTextColor(titleColor);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }
            // The right-hand text follows the same rule: its colour is read either way, and it is
            // hidden but keeps its space when empty.
            rightText = styledAttrs.getString(3);
            rightColor = styledAttrs.getColor(4, context.getResources().getColor(2131034314));
            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(rightText);
                rightTextView.setTextColor(rightColor);
            } else {
                rightTextView.setVisibility(View.INVISIBLE);
            }
            styledAttrs.recycle();
        }

    }

    /**
     * Clicks made while no listener is set are dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231052:
                if (null != clickListener) {
                    clickListener.onTitleClick(v);
                }
                break;
            case 2131231054:
                if (null != clickListener) {
                    clickListener.onLeftIconClick(v);
                }
                break;
            case 2131231056:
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
