/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): IPagerNavigator, what a
   MagicIndicator shows and forwards the pager's scroll events to. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
