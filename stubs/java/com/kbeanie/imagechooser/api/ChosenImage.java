/* Stand-in for the image-chooser library: a picked image, copied to a file, with a thumbnail. */
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String fileOriginal;
    private final String fileThumbnail;

    public ChosenImage(String fileOriginal, String fileThumbnail) {
        this.fileOriginal = fileOriginal;
        this.fileThumbnail = fileThumbnail;
    }

    public String getFilePathOriginal() {
        return fileOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
