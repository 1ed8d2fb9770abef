package modules;

/**
 * Accepted by ActivityComponent.Builder for compatibility; nothing from it is used.
 */
public final class LegacyModule {
}
