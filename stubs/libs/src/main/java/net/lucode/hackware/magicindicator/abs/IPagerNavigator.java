// Replaces MagicIndicator (net.lucode.hackware.magicindicator): own code, written from its callers in the app.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: a view that follows the pager's pages. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when it becomes the indicator's navigator. */
    void onAttachToMagicIndicator();

    /** Called when another navigator replaces it. */
    void onDetachFromMagicIndicator();

    /** The number of pages or their titles changed. */
    void notifyDataSetChanged();
}
