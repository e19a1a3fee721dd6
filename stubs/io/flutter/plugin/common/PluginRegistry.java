package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's PluginRegistry: what a host hands to the generated plugin
 * registrant. The module here has no plugins, so nothing is asked of it.
 */
public interface PluginRegistry {
}
