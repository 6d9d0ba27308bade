/*
 * Contract for an object that keeps, attaches, returns and closes a SlidingMenu.
 */
package com.lantemex.sharehubclientv3001.base;

import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public interface SlidingMenuHost {
    void setMenu(SlidingMenu menu);
    SlidingMenu getMenu();
    void attachMenu(SlidingMenu menu);
    void closeMenu();
}
