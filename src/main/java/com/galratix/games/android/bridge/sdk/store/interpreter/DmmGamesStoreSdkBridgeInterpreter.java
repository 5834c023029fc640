/*
 * Declares no members; the store bridge's OpenSocialApi and Sdk interpreters implement it.
 */
package com.galratix.games.android.bridge.sdk.store.interpreter;

public interface DmmGamesStoreSdkBridgeInterpreter {
}
