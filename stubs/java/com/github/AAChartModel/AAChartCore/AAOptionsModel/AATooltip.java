// Stand-in for AAChartCore's AATooltip (AAChartCore library, not served): the point tooltip.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AATooltip {
    public boolean useHTML;
    public boolean enabled = true;
    public String formatter;
    public Number valueDecimals;
    public String backgroundColor;
    public String borderColor;
    public AAStyle style;

    /** Sets whether the text is HTML. */
    public AATooltip useHTML(boolean value) { useHTML = value; return this; }

    /** Sets whether the tooltip shows. */
    public AATooltip enabled(boolean value) { enabled = value; return this; }

    /** Sets the JavaScript function that formats the text. */
    public AATooltip formatter(String value) { formatter = value; return this; }

    /** Sets the decimals shown for values. */
    public AATooltip valueDecimals(Number value) { valueDecimals = value; return this; }

    /** Sets the background colour. */
    public AATooltip backgroundColor(String value) { backgroundColor = value; return this; }

    /** Sets the border colour. */
    public AATooltip borderColor(String value) { borderColor = value; return this; }

    /** Sets the text style. */
    public AATooltip style(AAStyle value) { style = value; return this; }
}
