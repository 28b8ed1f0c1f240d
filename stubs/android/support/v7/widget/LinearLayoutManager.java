// Stand-in for the obfuscated support-library LinearLayoutManager: hands on to androidx's.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public int v() {
        return getChildCount();
    }

    public int F() {
        return getItemCount();
    }

    public int m() {
        return findFirstVisibleItemPosition();
    }
}
