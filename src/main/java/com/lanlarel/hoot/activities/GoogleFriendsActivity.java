/*
 * An activity that adds nothing to HootrBaseActivity; onCreate only calls super.
 */
package com.lanlarel.hoot.activities;

import android.os.Bundle;

public class GoogleFriendsActivity extends HootrBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
