// Stand-in for com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels (the Adobe Creative
// SDK image editor, discontinued and not served): the output sizes the editor can save.
package com.adobe.creativesdk.aviary.internal.headless.utils;

public enum MegaPixels {
    Mp1
}
