/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): PositionData, where a title view
   lies in its navigator, handed to the indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
