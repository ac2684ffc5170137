package net.gdface.service.sdk;

/**
 * Stand-in for the face SDK service's constants, which no registry serves; the wrappers use none.
 */
public interface FaceApiServiceConstants {
}
