/*
 * Stand-in for ConvenientBanner's OnItemClickListener: a tap on the banner page at position (index
 * into the page data).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
