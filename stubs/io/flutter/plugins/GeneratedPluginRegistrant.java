package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for the registrant Flutter generates from a Dart module's plugins. The module here
 * declares none, so there is nothing to register.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(PluginRegistry registry) {
    }
}
