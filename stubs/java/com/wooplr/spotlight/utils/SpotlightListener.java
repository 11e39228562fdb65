// Stand-in for com.wooplr.spotlight.utils.SpotlightListener (the Spotlight tutorial library), which
// no registry here serves: told when the user dismisses a spotlight.
package com.wooplr.spotlight.utils;

public interface SpotlightListener {

    void onUserClicked(String usageId);
}
