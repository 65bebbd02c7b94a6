/* Stand-in for the FaceUnity demo module's effects data factory: nothing to bind or release (b). */
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    public FaceUnityDataFactory(int index) {
    }

    public void b() {
    }
}
