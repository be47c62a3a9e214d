// A small stand-in for the unavailable com.andrognito patternlockview library, written from this
// project's callers (only the members they use).
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Told when the user starts a pattern, adds a dot, lifts the finger, and when the pattern is
 * cleared.
 */
public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
