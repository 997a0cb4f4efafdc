/*
 * Builds AndroidLauncher under Robolectric and checks that AndroidResolver wraps each request in a
 * chooser: a plain-text send for sharing, and a mailto send-to for feedback.
 */
package com.a4d.dmodel.android;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidResolverTest {
    /**
     * get() without create() never runs onCreate, so no libgdx application is initialized; the
     * activity only serves as the context whose started activities Robolectric records.
     */
    private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();

    /** The intent inside the chooser that the launcher was asked to start. */
    private Intent chosen() {
        // getNextStartedActivity takes the recorded intent off Robolectric's queue; that intent is
        // the chooser, and the intent to deliver sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareOpensAChooserWithTheTextToSend() {
        new AndroidResolver(launcher).socialComparteixButicard("3 x 4 = 12");
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("3 x 4 = 12", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackOpensAChooserWithAMailtoIntent() {
        new AndroidResolver(launcher).Feedback();
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The scheme-specific part is the address after mailto:, and it must equal the one the
        // desktop resolver prints.
        assertEquals("feedback@samplestudio.example", mail.getData().getSchemeSpecificPart());
    }
}
