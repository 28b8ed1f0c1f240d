// Stand-in for a popup library that cannot be had: the built popup is a PopupWindow holding the
// given layout, anchored on the given view.
package com.e.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class c_2 {

    public final PopupWindow window;
    public final View anchor;

    c_2(PopupWindow window, View anchor) {
        this.window = window;
        this.anchor = anchor;
    }

    public static class a_2 {

        private final Context context;
        private View anchor;
        private int layout;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public a_2 a(int layout) {
            this.layout = layout;
            return this;
        }

        public c_2 a() {
            View content = LayoutInflater.from(context).inflate(layout, null);
            return new c_2(new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true), anchor);
        }
    }
}
