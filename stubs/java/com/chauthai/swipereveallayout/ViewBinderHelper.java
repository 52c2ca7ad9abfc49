// Stand-in for swipe-reveal-layout's ViewBinderHelper (com.chauthai.swipereveallayout), which no registry serves: keeps rows' open state by id.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Remembers, by item id, whether each row is open, and restores it when a (recycled) layout is
 * bound to an id. With setOpenOnlyOne(true), opening a row closes every other one.
 */
public class ViewBinderHelper {

    private final HashSet<String> openIds = new HashSet<String>();
    private final HashMap<String, SwipeRevealLayout> layoutsById = new HashMap<String, SwipeRevealLayout>();
    private final HashMap<SwipeRevealLayout, String> idsByLayout = new HashMap<SwipeRevealLayout, String>();
    private boolean openOnlyOne = false;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        String previousId = idsByLayout.remove(layout);
        if (previousId != null) {
            layoutsById.remove(previousId);
        }
        SwipeRevealLayout previousLayout = layoutsById.put(id, layout);
        if (previousLayout != null && previousLayout != layout) {
            idsByLayout.remove(previousLayout);
        }
        idsByLayout.put(layout, id);
        layout.setHelperListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                openIds.remove(id);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                openIds.add(id);
                if (openOnlyOne) {
                    closeOthers(id);
                }
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
            }
        });
        layout.setOpened(openIds.contains(id), false, false);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layoutsById.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    private void closeOthers(String id) {
        for (String otherId : new HashSet<String>(openIds)) {
            if (!otherId.equals(id)) {
                closeLayout(otherId);
            }
        }
    }
}
