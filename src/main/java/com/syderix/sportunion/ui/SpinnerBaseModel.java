/*
 * Pairs a label with a value for a spinner entry; toString gives the label, which is what a
 * toString-based adapter displays.
 */
package com.syderix.sportunion.ui;

public class SpinnerBaseModel {

    private String text;
    private String value;

    public SpinnerBaseModel(String text, String value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String toString() {
        return text;
    }
}
