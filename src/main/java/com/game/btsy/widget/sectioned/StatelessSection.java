package com.game.btsy.widget.sectioned;

/**
 * A Section that always shows its content rows (no loading or failed state).
 */
public abstract class StatelessSection extends Section {

    /** Header layout and content row layout. */
    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId);
    }

    /** Header layout, footer layout and content row layout. */
    public StatelessSection(int headerResourceId, int footerResourceId, int itemResourceId) {
        super(headerResourceId, footerResourceId, itemResourceId);
    }
}
