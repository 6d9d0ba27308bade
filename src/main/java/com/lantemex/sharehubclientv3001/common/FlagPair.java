/*
 * Immutable pair of enabled and visible flags, set only in the constructor and typed as an Event
 * so it can be passed as one.
 */
package com.lantemex.sharehubclientv3001.common;

public class FlagPair implements Event {
    private boolean enabled;
    private boolean visible;

    public FlagPair(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
