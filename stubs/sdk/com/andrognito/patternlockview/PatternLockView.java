// Stand-in for PatternLockView (com.andrognito.patternlockview:patternlockview, not served here): a 3x3 dot pad that
// follows the finger (down, move, up) and reports the dots it passed to its listeners; only the members the app calls.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no onDraw in this stub, so nothing is painted; the library's view draws the dots and
 * the path between them.
 */
public class PatternLockView extends View {
    public static final int CORRECT = 0, AUTO_DRAW = 1, WRONG = 2;

    /**
     * Fixed at 3 here, and the constructor's attrs are ignored, while the library reads the dot
     * count from its layout attributes.
     */
    private final int dotCount = 3;
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private int viewMode = CORRECT;

    public PatternLockView(Context context) { super(context); }

    public PatternLockView(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getDotCount() { return dotCount; }

    public int getPatternViewMode() { return viewMode; }

    public void setViewMode(int mode) { viewMode = mode; invalidate(); }

    public void addPatternLockListener(PatternLockViewListener listener) { listeners.add(listener); }

    public void clearPattern() {
        pattern.clear();
        viewMode = CORRECT;
        for (PatternLockViewListener l : listeners) l.onCleared();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = CORRECT;
                for (PatternLockViewListener l : listeners) l.onStarted();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                List<Dot> done = new ArrayList<>(pattern);
                for (PatternLockViewListener l : listeners) l.onComplete(done);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addDotAt(float x, float y) {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        int column = (int) (x * dotCount / getWidth());
        int row = (int) (y * dotCount / getHeight());
        if (row < 0 || column < 0 || row >= dotCount || column >= dotCount) return;
        Dot dot = new Dot(row, column);
        if (pattern.contains(dot)) return;
        pattern.add(dot);
        for (PatternLockViewListener l : listeners) l.onProgress(new ArrayList<>(pattern));
    }

    /** One dot of the pad: its row and column; its id is row * dotCount + column. */
    public static class Dot {
        private final int row, column;

        public Dot(int row, int column) { this.row = row; this.column = column; }

        public int getRow() { return row; }

        public int getColumn() { return column; }

        public int getId() { return row * 3 + column; }

        @Override public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override public int hashCode() { return getId(); }
    }
}
