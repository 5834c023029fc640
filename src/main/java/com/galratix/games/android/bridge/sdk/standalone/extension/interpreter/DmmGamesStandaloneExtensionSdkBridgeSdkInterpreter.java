/*
 * Empty marker class with no state or behaviour; only its type tells it apart.
 */
package com.galratix.games.android.bridge.sdk.standalone.extension.interpreter;

public class DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter implements DmmGamesStandaloneExtensionSdkBridgeInterpreter {
}
