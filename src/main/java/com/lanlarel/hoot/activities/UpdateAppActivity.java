package com.lanlarel.hoot.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.databinding.ActivityUpdateAppBinding;
import com.lanlarel.hoot.utils.apprating.PlayStoreUtil;

/**
 * The forced update: this version is no longer served, so the screen only sends the user to the
 * store. Back leaves the app, since nothing is left behind this screen. It is no HootrBaseActivity:
 * that base's update check would open this screen again on every resume.
 */
public class UpdateAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUpdateAppBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_update_app);
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayStoreUtil.openPlayStore(UpdateAppActivity.this);
            }
        });
    }
}
