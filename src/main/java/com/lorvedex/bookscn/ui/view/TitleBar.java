/*
 * A compound view that inflates its layout into itself and keeps the back button, the title and
 * the share button. Callers show or hide the buttons, set the title and attach click listeners,
 * and each click reaches the listener with the clicked button.
 */
package com.lorvedex.bookscn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvedex.bookscn.R;

/**
 * Each screen's title bar: a back button, the title, and a share button.
 */
public class TitleBar extends RelativeLayout {

    private final Button btBack;
    private final TextView tvTitle;
    private final Button btShare;

    /**
     * This is the only constructor, the one layout inflation calls, so the bar can be declared in
     * XML but cannot be built with new TitleBar(context).
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become this layout's children; the
        // findViewById calls below depend on that and must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        setBackgroundResource(R.color.title_bar);
        btBack = (Button) findViewById(R.id.btTitleBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btShare = (Button) findViewById(R.id.btTitleShare);
    }

    public void setBackVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
        btBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShareVisiable(boolean visible) {
        btShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        // Each call replaces the button's previous click listener.
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBackClick(view);
            }
        });
    }

    public void setOnShareClickListener(final OnShareClickListener listener) {
        btShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClick(view);
            }
        });
    }

    public interface OnBackClickListener {
        void onBackClick(View view);
    }

    public interface OnShareClickListener {
        void onShareClick(View view);
    }
}
