// Stand-in for hjq TitleBar (not served): a bar with a back arrow on the left, the layout's
// android:title in its centre and android:text on the right; taps go to its OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        // The back arrow is a "‹" text glyph here, whereas the library's TitleBar draws its back
        // arrow as an icon drawable.
        leftView = add("‹", Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = add(a.getText(1), Gravity.CENTER);
        rightView = add(a.getText(0), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
        leftView.setTextSize(24f);
    }

    private TextView add(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setTextSize(17f);
        view.setSingleLine();
        view.setText(text);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(v -> listener.onLeftClick(this));
        titleView.setOnClickListener(v -> listener.onTitleClick(this));
        rightView.setOnClickListener(v -> listener.onRightClick(this));
        return this;
    }
}
