/*
 * Event with final fields pairing an uploaded image file with an image id string; toString prints
 * the file and the quoted id.
 */
package app.results;

import java.io.File;

public final class ImageUploadedEvent {
    public final File imageFile;
    public final String imageId;

    public ImageUploadedEvent(File imageFile, String imageId) {
        this.imageFile = imageFile;
        this.imageId = imageId;
    }

    @Override
    public final String toString() {
        return "ImageUploadedEvent{imageFile=" + imageFile + ", imageId='" + imageId + '\'' + '}';
    }
}
