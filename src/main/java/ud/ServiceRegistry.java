/*
 * Returns the one shared ServiceSettings for SERVICE_SETTING and null for any other type.
 */
package ud;

import td.ServiceSettings;

/** The app's services by type. */
public final class ServiceRegistry {
    private static final ServiceSettings SETTINGS = new ServiceSettings();

    public static Object getService(ServiceType type) {
        return type == ServiceType.SERVICE_SETTING ? SETTINGS : null;
    }
}
