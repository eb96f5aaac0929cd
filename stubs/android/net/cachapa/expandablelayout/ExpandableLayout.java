// Stand-in for the ExpandableLayout library: a FrameLayout that folds its content away or unfolds it, animating its height.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final long DURATION_MS = 300;

    private float expansion;
    private float target;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return target == 1;
    }

    public void expand() {
        animateTo(1);
    }

    public void collapse() {
        animateTo(0);
    }

    private void animateTo(float to) {
        if (animator != null) {
            animator.cancel();
        }
        target = to;
        if (expansion == to) {
            return;
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(expansion, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        expansion = animation.getAnimatedFraction() == 1 ? target : (Float) animation.getAnimatedValue();
        int state;
        if (expansion == target) {
            state = target == 1 ? EXPANDED : COLLAPSED;
        } else {
            state = target == 1 ? EXPANDING : COLLAPSING;
        }
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    // Measures the content at full size, then shows the expanded fraction of its height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float fraction, int state);
    }
}
