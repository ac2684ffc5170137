package net.gdface.service.facedb;

import net.gdface.service.sdk.FaceApiServiceMain;

/**
 * Stand-in for the face database service, which needs a face SDK that can't be had here: the same
 * plain listener as the face SDK service's stand-in.
 */
public class FacedbServiceMain {

    public static void main(String[] args) {
        FaceApiServiceMain.main(args);
    }
}
