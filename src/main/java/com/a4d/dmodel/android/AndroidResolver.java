/*
 * Android side of PlatformResolver: each method builds an implicit Intent and starts it as a
 * chooser through the launcher activity given to the constructor, so the user picks the app that
 * handles it.
 */
package com.a4d.dmodel.android;

import android.content.Intent;
import android.net.Uri;

import com.a4d.utils.PlatformResolver;

public class AndroidResolver implements PlatformResolver{
    protected PlatformResolver callbackAndroidResolver;
    protected AndroidLauncher mActivity;
           
    public AndroidResolver(AndroidLauncher Activity)
    {
        mActivity = Activity;
    }
    
    public void socialComparteixButicard(String Missatge)
    {
	// ACTION_SEND with type text/plain offers every app that accepts shared text; the message
	// becomes the body under a fixed subject.
	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "SampleStudio");
	sharingIntent.putExtra(Intent.EXTRA_TEXT, Missatge);
	mActivity.startActivity(Intent.createChooser(sharingIntent, "Share via"));    
    }
    
    public void Feedback()
    {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The recipient and
        // subject are fixed and the body is empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","feedback@samplestudio.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "3D Table");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");        
        mActivity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
