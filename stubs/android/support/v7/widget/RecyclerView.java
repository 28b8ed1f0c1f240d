// Stand-in for the obfuscated support-library RecyclerView: hands on to androidx's.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /** Scroll listener: a(recyclerView, dx, dy) is onScrolled. */
    public abstract static class n {
        public void a(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Adapter base: f() is notifyDataSetChanged. */
    public abstract static class a<VH extends ViewHolder> extends Adapter<VH> {
        public final void f() {
            notifyDataSetChanged();
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(final n listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                listener.a((RecyclerView) view, dx, dy);
            }
        });
    }
}
