/*
 * Serves as the app's Android activity, inheriting everything from Capacitor's BridgeActivity.
 */
package com.jaltalia.managold;

import com.getcapacitor.BridgeActivity;

/**
 * With no overrides, startup and plugin handling follow BridgeActivity's defaults.
 */
public class MainActivity extends BridgeActivity {}
