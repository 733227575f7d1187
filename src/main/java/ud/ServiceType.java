/*
 * Keys accepted by ServiceRegistry.getService; SERVICE_SETTING is the only one.
 */
package ud;

public enum ServiceType {
    SERVICE_SETTING
}
