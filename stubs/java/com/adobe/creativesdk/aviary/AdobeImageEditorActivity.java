// Stand-in for the editor activity of the Adobe Creative SDK image editor (discontinued and not
// served). It edits nothing: it answers at once with the picture it was given, reported unchanged
// in the result extras the caller reads, "bitmap-changed" and "extra-output-uri".
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdobeImageEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("bitmap-changed", false);
        result.putExtra("extra-output-uri", getIntent().getData());
        setResult(RESULT_OK, result);
        finish();
    }
}
