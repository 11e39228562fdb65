// Stand-in for com.adobe.creativesdk.aviary.AdobeImageIntent (the Adobe Creative SDK image editor,
// discontinued and not served; it needs Adobe's client id and servers). It builds the intents of
// the two stand-in components: AdobeCdsInitService, which has no content to load, and
// AdobeImageEditorActivity, which hands the picture back unedited. The output settings are
// accepted and not used, since no edited picture is written.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.File;

public class AdobeImageIntent {

    private AdobeImageIntent() {
    }

    public static Intent createCdsInitIntent(Context context, String name) {
        return new Intent(context, AdobeCdsInitService.class);
    }

    public static class Builder {

        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, AdobeImageEditorActivity.class);
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder withAutoColorEnabled(boolean enabled) {
            return this;
        }

        public Builder saveWithNoChanges(boolean save) {
            return this;
        }

        public Builder withOutput(File file) {
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            return this;
        }

        public Builder withOutputQuality(int quality) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
