// Stand-in for the obfuscated support-library SwipeRefreshLayout: hands on to androidx's.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public interface b_2 {
        void a();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(b_2 listener) {
        super.setOnRefreshListener(listener::a);
    }
}
