package com.zenvilin.uppercomputer.modle.more.comfort;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Test support for Robolectric 4.18's legacy graphics: its image decoder has no SDK 35 form of
 * nCreate for a file (FileDescriptor, length), so decoding a file (MediaStore.Images.Media.insertImage
 * does) meets the bare native method; this reads the file as its input-stream form does.
 */
@Implements(value = ImageDecoder.class, minSdk = 35)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}
