// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String text = "";
    public void setText(String text) { this.text = text; }
}
