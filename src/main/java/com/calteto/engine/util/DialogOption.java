/*
 * A labelled action for UiUtils.showConfirm, which reads the package-private label.
 */
package com.calteto.engine.util;

/**
 * A dialog button: its label and what it does.
 */
public abstract class DialogOption {
    final String label;

    public DialogOption(String label) {
        this.label = label;
    }

    public abstract void onSelected();
}
