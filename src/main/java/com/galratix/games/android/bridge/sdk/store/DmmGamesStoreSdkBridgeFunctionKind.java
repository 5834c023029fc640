/*
 * Turns a function name into one of two kinds, OpenSocial API or SDK, and creates a matching
 * interpreter. valueFrom compares the name, ignoring case, against each constant's list of
 * accepted names. The caller then invokes newInterpreter on the kind it got back, which uses
 * reflection to build a new interpreter from the stored class. Apart from the fixed constant
 * fields, the two calls share no state.
 */
package com.galratix.games.android.bridge.sdk.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galratix.games.android.bridge.sdk.store.interpreter.DmmGamesStoreSdkBridgeInterpreter;
import com.galratix.games.android.bridge.sdk.store.interpreter.DmmGamesStoreSdkBridgeOpenSocialApiInterpreter;
import com.galratix.games.android.bridge.sdk.store.interpreter.DmmGamesStoreSdkBridgeSdkInterpreter;

@SuppressWarnings("WeakerAccess")
public enum DmmGamesStoreSdkBridgeFunctionKind {

  /**
   * Three names map here; for example "OPENSOCIAL" matches "OpenSocial" ignoring case, and "osapi"
   * matches the first entry.
   */
  OPEN_SOCIAL(
      DmmGamesStoreSdkBridgeOpenSocialApiInterpreter.class,
      "osapi",
      "OpenSocial",
      "OpenSocialApi"
  ),
  SDK(
      DmmGamesStoreSdkBridgeSdkInterpreter.class,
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
  public static DmmGamesStoreSdkBridgeFunctionKind valueFrom(@Nullable final String typeString) {
    // A null name returns null at once, so no comparison is run on null.
    if (typeString == null) {
      return null;
    }
    // OPEN_SOCIAL's names are checked before SDK's and the first match returns, so "sdk" is
    // reached only after all three OpenSocial names fail.
    for (final DmmGamesStoreSdkBridgeFunctionKind valueKind : values()) {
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
  private final Class<? extends DmmGamesStoreSdkBridgeInterpreter> clazz;

  // ==============================================
  // Constructor
  // ==============================================

  DmmGamesStoreSdkBridgeFunctionKind(@NonNull final Class<? extends DmmGamesStoreSdkBridgeInterpreter> clazz,
                                     @NonNull final String... allowValues) {
    this.clazz = clazz;
    // The varargs array is stored as it is, in the order it was written in the constant.
    this.allowValues = allowValues;
  }

  // ==============================================
  // Public Instance Method
  // ==============================================

  /**
   * 該当するクラスをインスタンス化して取得します。
   */
  public DmmGamesStoreSdkBridgeInterpreter newInterpreter() {
    try {
      // Each call creates a new interpreter using the no-argument constructor. If that throws, the
      // error is printed and null is returned, so callers must check for null.
      return clazz.newInstance();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return null;
  }
}
