// Stand-in for CameraX's AsyncFunction under the camera code's name (androidx.camera isn't served): the next step of a future chain.
package futureutils;

import async.AsyncResult;

public interface AsyncTransform {
    AsyncResult apply(Object input);
}
