package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.Fragment;

/**
 * Depth 3 of the forum stack entry (flag_itemlist_disp 3). Only MainActivity.displayView(40), a
 * habitat entry that is not in this build's drawer, reaches it, and nothing in the code says what
 * it shows: MainActivity only creates it and puts it in the frame, so it has no view of its own.
 */
public class forumFragment3 extends Fragment {

}
