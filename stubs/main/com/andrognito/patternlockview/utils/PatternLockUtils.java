// A small stand-in for the unavailable com.andrognito patternlockview library, written from this
// project's callers (only the members they use).
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    /**
     * The dots' ids (row * 3 + column) in the order drawn, e.g. "0125".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        // Ignores patternLockView; the library derives ids from the view's dot count.
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                builder.append(dot.getId());
            }
        }
        return builder.toString();
    }
}
