/*
 * Declares no members; DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter implements it as a
 * marker.
 */
package com.galratix.games.android.bridge.sdk.standalone.extension.interpreter;

public interface DmmGamesStandaloneExtensionSdkBridgeInterpreter {
}
