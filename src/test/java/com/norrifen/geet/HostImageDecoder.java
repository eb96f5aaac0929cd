package com.norrifen.geet;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * The host's part (robolectric.properties): Robolectric's legacy ImageDecoder cannot open a file descriptor, which
 * ImageView.setImageURI(file or content URI) needs on SDK 28+; here it reads the descriptor as a stream.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = HostImageDecoder.Picker.class)
public class HostImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
    }

    /** Native graphics (the start command's screenshots) keep Robolectric's native decoder. */
    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(HostImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
