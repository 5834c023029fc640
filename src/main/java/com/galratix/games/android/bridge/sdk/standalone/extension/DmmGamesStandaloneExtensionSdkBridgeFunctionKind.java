/*
 * Maps a function name given as text to a kind, and builds the interpreter for that kind.
 * valueFrom checks each constant's accepted names, ignoring case, and returns the kind that
 * matches. The caller then calls newInterpreter on that kind, which uses reflection to create a
 * new interpreter from the class stored in the constant. The constants' fields are fixed, and the
 * two steps share no other state.
 */
package com.galratix.games.android.bridge.sdk.standalone.extension;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galratix.games.android.bridge.sdk.standalone.extension.interpreter.DmmGamesStandaloneExtensionSdkBridgeInterpreter;
import com.galratix.games.android.bridge.sdk.standalone.extension.interpreter.DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter;

@SuppressWarnings("WeakerAccess")
public enum DmmGamesStandaloneExtensionSdkBridgeFunctionKind {

  /**
   * This is the only constant, and its only accepted name is "sdk", so valueFrom also resolves
   * "SDK" or "Sdk" to it.
   */
  SDK(
      DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter.class,
      "sdk"
  );

  // ==============================================
  // Public Static Method
  // ==============================================

  /**
   * 引数を元にENUM型を取得します。
   * <p>取得出来なかった場合は <b>{@code null}</b> を返却します。
   */
  @Nullable
  public static DmmGamesStandaloneExtensionSdkBridgeFunctionKind valueFrom(@Nullable final String typeString) {
    // A null name returns null before the loop, so equalsIgnoreCase is never called on null.
    if (typeString == null) {
      return null;
    }
    // Constants are tried in declaration order and the first matching name wins, so an unlisted
    // string such as "osapi" ends at null.
    for (final DmmGamesStandaloneExtensionSdkBridgeFunctionKind valueKind : values()) {
      for (final String type : valueKind.allowValues) {
        if (typeString.equalsIgnoreCase(type)) {
          return valueKind;
        }
      }
    }
    return null;
  }

  // ==============================================
  // Instance Field
  // ==============================================

  /**
   * 変換元となる文字列群
   */
  @NonNull
  private final String[] allowValues;

  /**
   * 対応するクラスのクラスオブジェクト
   */
  @NonNull
  private final Class<? extends DmmGamesStandaloneExtensionSdkBridgeInterpreter> clazz;

  // ==============================================
  // Constructor
  // ==============================================

  DmmGamesStandaloneExtensionSdkBridgeFunctionKind(@NonNull final Class<? extends DmmGamesStandaloneExtensionSdkBridgeInterpreter> clazz,
                                     @NonNull final String... allowValues) {
    this.clazz = clazz;
    // The varargs array is stored as passed, so each constant's accepted names are those written
    // in its declaration.
    this.allowValues = allowValues;
  }

  // ==============================================
  // Public Instance Method
  // ==============================================

  /**
   * 該当するクラスをインスタンス化して取得します。
   */
  public DmmGamesStandaloneExtensionSdkBridgeInterpreter newInterpreter() {
    try {
      // Each call creates a new instance through the class's no-argument constructor. If that
      // throws, the error is printed and null is returned, so callers must check for null.
      return clazz.newInstance();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return null;
  }
}
