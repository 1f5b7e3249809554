// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    private LegendForm form = LegendForm.SQUARE;
    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
}
