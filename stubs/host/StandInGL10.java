// Stand-in for the GL10 that the Android host hands a GLSurfaceView.Renderer; there is no GPU
// here. Every call is accepted and returns its type's default value, so nothing is drawn.
package host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL10 {

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class)
                            return false;
                        if (type == int.class)
                            return 0;
                        if (type == float.class)
                            return 0f;
                        // Object results such as glGetString's are null here; a real GL context
                        // returns a string.
                        return null;
                    }
                });
    }
}
