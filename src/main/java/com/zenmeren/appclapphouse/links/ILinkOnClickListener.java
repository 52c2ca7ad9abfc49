/*
 * Callbacks for a tapped link's action and for toggling its favorite state, each with the link's
 * list position.
 */
package com.zenmeren.appclapphouse.links;

import com.zenmeren.appclapphouse.model.Link;

public interface ILinkOnClickListener {
    void onActionClicked(Link pSelectedLink, int pSectionPosition);
    void onFavoriteToggle(Link pSelectedLink, int pSectionPosition);
}
