/* Stand-in for the image-chooser library: a picked image, copied to a file, with a thumbnail. */
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String fileThumbnail;

    public ChosenImage(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
