/*
 * Wraps a ServiceLoader lookup of SLF4JServiceProvider implementations, bound to the class loader
 * given at construction, as a PrivilegedAction so that callers can run it with elevated
 * permissions.
 */
package app.log.provider;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.SLF4JServiceProvider;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    @Override
    public final Object run() {
        ClassLoader classLoader = this.loader;
        int state = LoggerFactory.a;
        // The returned loader is lazy: providers are only located and instantiated when the caller
        // iterates it.
        return ServiceLoader.load(SLF4JServiceProvider.class, classLoader);
    }
}
