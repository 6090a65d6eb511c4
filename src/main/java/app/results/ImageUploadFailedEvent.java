/*
 * Event with final fields pairing the image file whose upload failed with the exception given for
 * it; toString prints both values.
 */
package app.results;

import java.io.File;

public final class ImageUploadFailedEvent {
    public final File imageFile;
    public final Exception exception;

    public ImageUploadFailedEvent(File imageFile, Exception exception) {
        this.imageFile = imageFile;
        this.exception = exception;
    }

    @Override
    public final String toString() {
        return "ImageUploadFailedEvent{imageFile=" + imageFile + ", exception=" + exception + '}';
    }
}
